/*
 * Defines the callback a list passes a selected problem and its position to.
 */
package ixnenor.qwerty.com.ui.fragment.interfaces;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

public interface ItemListener {
    void clickOnItem(IProblem problem, int position);
}
