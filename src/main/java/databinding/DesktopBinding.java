package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.telvafen.syronor.R;
import com.telvafen.widget.CustomLinearLayout;

/**
 * The views of the main screen's layout (R.layout.desktop) that the activity reads: the drawer,
 * the content column with its toolbar, logo and player, and the drawer's navigation and buttons.
 */
public final class DesktopBinding implements ViewBinding {
    private final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final CustomLinearLayout contentLayout;
    public final Toolbar toolbar;
    public final ImageView logoView;
    public final PlayerView playerView;
    public final NavigationView navigationView;
    public final Button backButton;
    public final Button dialerButton;
    public final Button contactsButton;
    public final Button historyButton;
    public final Button recordingsButton;
    public final Button voicemailButton;
    public final Button queueButton;
    public final Button settingsButton;
    public final Button parkedButton;
    public final Button linesButton;
    public final Button helpButton;

    private DesktopBinding(DrawerLayout rootView, CustomLinearLayout contentLayout, Toolbar toolbar,
            ImageView logoView, PlayerView playerView, NavigationView navigationView, Button backButton,
            Button dialerButton, Button contactsButton, Button historyButton, Button recordingsButton,
            Button voicemailButton, Button queueButton, Button settingsButton, Button parkedButton,
            Button linesButton, Button helpButton) {
        this.rootView = rootView;
        this.drawerLayout = rootView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.logoView = logoView;
        this.playerView = playerView;
        this.navigationView = navigationView;
        this.backButton = backButton;
        this.dialerButton = dialerButton;
        this.contactsButton = contactsButton;
        this.historyButton = historyButton;
        this.recordingsButton = recordingsButton;
        this.voicemailButton = voicemailButton;
        this.queueButton = queueButton;
        this.settingsButton = settingsButton;
        this.parkedButton = parkedButton;
        this.linesButton = linesButton;
        this.helpButton = helpButton;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static DesktopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DesktopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.desktop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated desktop layout; a missing view fails with its resource name. */
    public static DesktopBinding bind(View rootView) {
        return new DesktopBinding(
                (DrawerLayout) rootView,
                require(rootView, R.id.contentLayout),
                require(rootView, R.id.toolbar),
                require(rootView, R.id.logoView),
                require(rootView, R.id.playerView),
                require(rootView, R.id.navigationView),
                require(rootView, R.id.backButton),
                require(rootView, R.id.dialerButton),
                require(rootView, R.id.contactsButton),
                require(rootView, R.id.historyButton),
                require(rootView, R.id.recordingsButton),
                require(rootView, R.id.voicemailButton),
                require(rootView, R.id.queueButton),
                require(rootView, R.id.settingsButton),
                require(rootView, R.id.parkedButton),
                require(rootView, R.id.linesButton),
                require(rootView, R.id.helpButton));
    }

    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
