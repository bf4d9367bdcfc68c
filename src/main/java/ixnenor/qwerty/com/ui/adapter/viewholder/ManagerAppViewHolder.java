/*
 * Shows one installed app with its icon, shortened name, version and formatted size. Taps on the
 * delete icon go to a DeleteListener with the app's package name and the row's adapter position.
 * bind records the package name that delete later passes on.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.model.AppInfo;

public class ManagerAppViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imageView)
    protected ImageView imgIcon;
    @BindView(R.id.title)
    protected TextView tvTitle;
    @BindView(R.id.version)
    protected TextView tvVersion;
    @BindView(R.id.size)
    protected TextView tvSize;

    private DeleteListener listener;
    /**
     * Stays null until a non-null AppInfo has been bound.
     */
    private String strPackageName;

    public ManagerAppViewHolder(View itemView,DeleteListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener=listener;
    }

    public void bind(AppInfo appInfo) {
        // A null AppInfo leaves the row showing whatever it held before.
        if (appInfo!=null) {
            strPackageName = appInfo.getPackageName();
            if (appInfo.getIcon() != null) {
                imgIcon.setImageDrawable(appInfo.getIcon());
            }
            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            String title = "" + appInfo.getAppName();
            // Names over 30 characters are cut to 28 plus an ellipsis, so a 35-character name
            // shows as 31 characters.
            if (title.length() > 30) {
                title = title.substring(0, 28) + "...";
            }
            tvTitle.setText(title);
            tvVersion.setText(appInfo.getVersionName());
            if (appInfo.getSize() != null) {
                tvSize.setText(InfoHelper.formatMemSize(appInfo.getSize(), 1, ""));
            } else {
                tvSize.setText(InfoHelper.formatMemSize(0, 1, ""));
            }
        }
    }
    @OnClick(R.id.img_delete)
    protected void delete() {
        // getAdapterPosition returns -1 if the row left the adapter before the tap was handled.
        listener.deleteApp(strPackageName,getAdapterPosition());
    }
    public interface DeleteListener {
        void deleteApp(String packageName, int pos);
    }

}
