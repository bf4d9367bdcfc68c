/*
 * Fills one warning row in a list from a PermissionData: bind reads the name string and passes it
 * to three parallel lookups that choose the title text, the detail text and the icon. Each lookup
 * tests the name with case-sensitive String.contains checks in a fixed order and takes the first
 * key found, so a fully qualified permission string ending in a key such as READ_SMS still
 * matches. The three views are assigned in the constructor by ButterKnife, through the generated
 * PermissionViewHolder_ViewBinding class.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ixnenor.qwerty.com.R;
import ixnenor.qwerty.com.phoneinfo.model.PermissionData;

public class PermissionViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields must not be private, because the generated binding class in this package
     * assigns them directly. If the layout lacks one of the ids, that lookup throws during
     * construction.
     */
    @BindView(R.id.iv_warning_icon)
    protected ImageView imgWarningIcon;
    @BindView(R.id.tv_warning_title)
    protected TextView tvWarningTitle;
    @BindView(R.id.tv_warning_detail)
    protected TextView tvWarningDetail;

    public PermissionViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * There is no null check on the name: a PermissionData whose name is null throws
     * NullPointerException at the first contains call inside getPermissionTitle.
     */
    public void bind(PermissionData permissionData) {
        String permissionName = permissionData.getPermissionName();
        tvWarningTitle.setText(getPermissionTitle(permissionName));
        tvWarningDetail.setText(getPermissionMessage(permissionName));
        // getPermissionIcon returns 0 when no known name is contained, and that value is passed
        // straight to getDrawable.
        imgWarningIcon.setImageDrawable(itemView.getResources().getDrawable(getPermissionIcon(permissionName)));
    }

    /**
     * Yields an empty string when no key matches, so on a recycled holder setText clears the
     * detail left from an earlier row instead of keeping it.
     */
    private String getPermissionMessage(String permissionName) {
        String permissionMessage = "";
        Resources res = itemView.getResources();
        // Order matters only when a name contains more than one key, and then the earliest branch
        // wins; for example, a name containing both not_from_gp and CAMERA gets the not_from_gp
        // message.
        if (permissionName.contains("not_from_gp")) {
            permissionMessage = res.getString(R.string.app_not_in_gp);
        } else if (permissionName.contains("ads")) {
            permissionMessage = res.getString(R.string.application_show_ad);
        } else if (permissionName.contains("READ_PHONE_STATE")) {
            permissionMessage = res.getString(R.string.read_phone_message);
        } else if (permissionName.contains("ACCESS_FINE_LOCATION")) {
            permissionMessage = res.getString(R.string.access_fine_message);
        } else if (permissionName.contains("READ_SMS")) {
            permissionMessage = res.getString(R.string.read_sms_message);
        } else if (permissionName.contains("WRITE_SMS")) {
            permissionMessage = res.getString(R.string.write_sms_message);
        } else if (permissionName.contains("SEND_SMS")) {
            permissionMessage = res.getString(R.string.send_sms_message);
        } else if (permissionName.contains("READ_HISTORY_BOOKMARKS")) {
            permissionMessage = res.getString(R.string.read_history_message);
        } else if (permissionName.contains("WRITE_HISTORY_BOOKMARKS")) {
            permissionMessage = res.getString(R.string.write_history_message);
        } else if (permissionName.contains("CALL_PHONE")) {
            permissionMessage = res.getString(R.string.call_phone_message);
        } else if (permissionName.contains("PROCESS_OUTGOING_CALLS")) {
            permissionMessage = res.getString(R.string.outgoing_phone_message);
        } else if (permissionName.contains("RECORD_AUDIO")) {
            permissionMessage = res.getString(R.string.record_audio_message);
        } else if (permissionName.contains("CAMERA")) {
            permissionMessage = res.getString(R.string.camera_message);
        }
        return permissionMessage;
    }

    private String getPermissionTitle(String permissionName) {
        // Must list the same keys in the same order as getPermissionMessage, so that a title and
        // its detail text always come from the same branch.
        String title = "";
        Resources res = itemView.getResources();
        if (permissionName.contains("not_from_gp")) {
            title = res.getString(R.string.app_not_in_gp_title);
        } else if (permissionName.contains("ads")) {
            title = res.getString(R.string.application_show_ad_title);
        } else if (permissionName.contains("READ_PHONE_STATE")) {
            title = res.getString(R.string.phone_data_shared);
        } else if (permissionName.contains("ACCESS_FINE_LOCATION")) {
            title = res.getString(R.string.location_shared);
        } else if (permissionName.contains("READ_SMS")) {
            title = res.getString(R.string.read_your_sms);
        } else if (permissionName.contains("WRITE_SMS")) {
            title = res.getString(R.string.write_sms_title);
        } else if (permissionName.contains("SEND_SMS")) {
            title = res.getString(R.string.send_sms_title);
        } else if (permissionName.contains("READ_HISTORY_BOOKMARKS")) {
            title = res.getString(R.string.read_history_bookmark_title);
        } else if (permissionName.contains("WRITE_HISTORY_BOOKMARKS")) {
            title = res.getString(R.string.write_history_bookmark_title);
        } else if (permissionName.contains("CALL_PHONE")) {
            title = res.getString(R.string.can_make_call_title);
        } else if (permissionName.contains("PROCESS_OUTGOING_CALLS")) {
            title = res.getString(R.string.outgoing_calls_title);
        } else if (permissionName.contains("RECORD_AUDIO")) {
            title = res.getString(R.string.record_audio_title);
        } else if (permissionName.contains("CAMERA")) {
            title = res.getString(R.string.access_camera_title);
        }

        // Empty when no branch matched, for the same reason as in getPermissionMessage.
        return title;
    }

    /**
     * Starts from the phone icon so the three keep-default branches (READ_PHONE_STATE, CALL_PHONE,
     * PROCESS_OUTGOING_CALLS) need no assignment; only a name matching no key reaches the last
     * else and gets 0.
     */
    private int getPermissionIcon(String permissionName) {
        int permissionIcon = R.drawable.phone_icon;
        // Here ads is tested before not_from_gp, the reverse of the text lookups: a name
        // containing both gets ads_icon but the not_from_gp title and detail.
        if (permissionName.contains("ads")) {
            permissionIcon = R.drawable.ads_icon;
        } else if (permissionName.contains("not_from_gp")) {
            permissionIcon = R.drawable.usb_debugging_icon;
        } else if (permissionName.contains("READ_PHONE_STATE")) {
            //Keep default icon
        } else if (permissionName.contains("ACCESS_FINE_LOCATION")) {
            permissionIcon = R.drawable.fine_location_icon;
        } else if (permissionName.contains("READ_SMS")) {
            permissionIcon = R.drawable.read_sms;
        } else if (permissionName.contains("WRITE_SMS")) {
            // WRITE_SMS and SEND_SMS share the send_sms drawable, as the two bookmark keys share
            // history_icon below.
            permissionIcon = R.drawable.send_sms;
        } else if (permissionName.contains("SEND_SMS")) {
            permissionIcon = R.drawable.send_sms;
        } else if (permissionName.contains("READ_HISTORY_BOOKMARKS")) {
            permissionIcon = R.drawable.history_icon;
        } else if (permissionName.contains("WRITE_HISTORY_BOOKMARKS")) {
            permissionIcon = R.drawable.history_icon;
        } else if (permissionName.contains("CALL_PHONE")) {
            //Keep default icon
        } else if (permissionName.contains("PROCESS_OUTGOING_CALLS")) {
            //Keep default icon
        } else if (permissionName.contains("RECORD_AUDIO")) {
            permissionIcon = R.drawable.record_audio_icon;
        } else if (permissionName.contains("CAMERA")) {
            permissionIcon = R.drawable.camera_icon;
        } else {
            permissionIcon = 0;
        }
        return permissionIcon;
    }
}
