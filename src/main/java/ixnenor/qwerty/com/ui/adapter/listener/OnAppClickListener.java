/*
 * Callback that receives the AppInfo of the app whose item was clicked.
 */
package ixnenor.qwerty.com.ui.adapter.listener;

import ixnenor.qwerty.com.web.model.AppInfo;

public interface OnAppClickListener {
    void onAppClicked(AppInfo appInfo);
}
