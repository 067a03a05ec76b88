package com.zensavo.intelligentsignin;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.ui.fragment.main.HomeFragment;
import com.zensavo.intelligentsignin.view.ChooseSignPointDialog;
import com.zensavo.intelligentsignin.view.ConfirmDialog;

import org.robolectric.shadows.ShadowDialog;

/** Steps that several jobs' tests take through the screens, as a user would. */
public final class JobFixture {

    private JobFixture() {
    }

    public static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The showing dialog of that class, shown last; null when none. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = type.cast(dialog);
            }
        }
        return found;
    }

    /** A configuration code login, up to its sign point dialog. */
    public static void configCodeLogin(MainActivity activity, String configCode) {
        activity.findViewById(R.id.changeLoginByConfigCodeLayout).performClick();
        AppHost.waitFor(() -> activity.findViewById(R.id.configCodeEditText) != null);
        ((EditText) activity.findViewById(R.id.configCodeEditText)).setText(configCode);
        activity.findViewById(R.id.doLoginByConfigTextView).performClick();
    }

    /**
     * Configuration-code login from the login screen, the first sign point group (its first point and
     * passage) confirmed, and the meeting synced: ends on Home, with the base data that Home loads on
     * the io thread shown (the meeting's name).
     */
    public static void configCodeLoginAndSync(MainActivity activity, String configCode) {
        configCodeLogin(activity, configCode);
        chooseFirstSignPointAndSync();
        AppHost.waitFor(() -> shownFragment(activity) instanceof HomeFragment);
        TextView meetingName = shownFragment(activity).getView().findViewById(R.id.meetingNameTextView);
        AppHost.waitFor(() -> meetingName.getText().length() > 0);
    }

    /** In the open sign point dialog: the first group (which picks its first point and passage), then confirm. */
    public static void chooseFirstSignPointAndSync() {
        AppHost.waitFor(() -> dialog(ChooseSignPointDialog.class) != null
                && dialog(ChooseSignPointDialog.class).findViewById(R.id.signGroupRecyclerView) != null
                && ((RecyclerView) dialog(ChooseSignPointDialog.class).findViewById(R.id.signGroupRecyclerView)).getChildCount() > 0);
        RecyclerView groups = dialog(ChooseSignPointDialog.class).findViewById(R.id.signGroupRecyclerView);
        groups.getChildAt(0).findViewById(R.id.signPointNameTextView).performClick();
        AppHost.waitFor(() -> dialog(ConfirmDialog.class) != null);
        dialog(ConfirmDialog.class).findViewById(R.id.positiveFrame).performClick();
    }
}
