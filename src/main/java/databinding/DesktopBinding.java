/*
 * Gives the main screen typed access to the views of R.layout.desktop. inflate inflates the
 * layout, optionally adds it to a parent, and hands the root to bind. bind casts the root to
 * DrawerLayout and resolves thirty-three child views through a generic require whose return type
 * is inferred from each constructor parameter. Several fields are aliases set from the same
 * argument: drawerLayout mirrors the private root, contentRoot mirrors contentLayout and
 * chatButton mirrors chatsIcon, so a change made through one name is visible through the other. A
 * missing id fails the whole bind with a NullPointerException naming that resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * the content column with its toolbar, logo, player and tab bar, and the drawer's navigation and
 * buttons.
 */
public final class DesktopBinding implements ViewBinding {
    /**
     * The same DrawerLayout as drawerLayout; kept private and returned by getRoot.
     */
    private final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final CustomLinearLayout contentLayout;
    public final Toolbar toolbar;
    public final ImageView logoView;
    public final PlayerView playerView;
    public final ImageView callsIcon;
    public final TextView callsLabel;
    public final ImageView chatsIcon;
    public final TextView chatsLabel;
    public final ImageView contactsIcon;
    public final TextView contactsLabel;
    public final ImageView meetingsIcon;
    public final TextView meetingsLabel;
    public final ImageView appsButton;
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
    /** The content column under the name the insets handler reads (the same view as contentLayout). */
    public final CustomLinearLayout contentRoot;
    /** The tab bar, shown only when the layout needs it and the keyboard is hidden. */
    public final LinearLayout tabs;
    /** The chats tab (its icon), disabled when the server has chat switched off. */
    public final ImageView chatButton;
    /** Unread chats on the chats tab. */
    public final TextView chatBadge;
    /** Unread voicemails beside the drawer's voicemail button. */
    public final TextView unreadBadge;
    /** The pending count beside the drawer's buttons. */
    public final TextView pendingBadge;
    /** The ongoing-call badge under the toolbar (hidden with no call): its icon and text. */
    public final LinearLayout callBadge;
    public final ImageView callBadgeIcon;
    public final TextView callBadgeText;
    /** The transfer tabs, shown in place of the tab bar while a transfer is chosen. */
    public final View tabsXfer;

    /**
     * Thirty-four positional arguments. Because require infers its type from each parameter, the
     * order of require calls in bind must match this list exactly. Otherwise a view of the wrong
     * class is cast and ClassCastException is thrown at bind time.
     */
    private DesktopBinding(DrawerLayout rootView, CustomLinearLayout contentLayout, Toolbar toolbar,
            ImageView logoView, PlayerView playerView, ImageView callsIcon, TextView callsLabel,
            ImageView chatsIcon, TextView chatsLabel, ImageView contactsIcon, TextView contactsLabel,
            ImageView meetingsIcon, TextView meetingsLabel, ImageView appsButton, NavigationView navigationView, Button backButton,
            Button dialerButton, Button contactsButton, Button historyButton, Button recordingsButton,
            Button voicemailButton, Button queueButton, Button settingsButton, Button parkedButton,
            Button linesButton, Button helpButton, LinearLayout tabs, TextView chatBadge,
            TextView unreadBadge, TextView pendingBadge, LinearLayout callBadge, ImageView callBadgeIcon,
            TextView callBadgeText, View tabsXfer) {
        this.rootView = rootView;
        // drawerLayout takes the root argument itself, not a looked-up child, so the drawer is the
        // layout's top view.
        this.drawerLayout = rootView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.logoView = logoView;
        this.playerView = playerView;
        this.callsIcon = callsIcon;
        this.callsLabel = callsLabel;
        this.chatsIcon = chatsIcon;
        this.chatsLabel = chatsLabel;
        this.contactsIcon = contactsIcon;
        this.contactsLabel = contactsLabel;
        this.meetingsIcon = meetingsIcon;
        this.meetingsLabel = meetingsLabel;
        this.appsButton = appsButton;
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
        this.contentRoot = contentLayout;
        this.tabs = tabs;
        // chatButton is the chatsIcon view, not a separate lookup, so disabling one disables the
        // other.
        this.chatButton = chatsIcon;
        this.chatBadge = chatBadge;
        this.unreadBadge = unreadBadge;
        this.pendingBadge = pendingBadge;
        this.callBadge = callBadge;
        this.callBadgeIcon = callBadgeIcon;
        this.callBadgeText = callBadgeText;
        this.tabsXfer = tabsXfer;
    }

    /**
     * Returns the private rootView, the same instance as the public drawerLayout field.
     */
    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, inflation cannot generate layout params for the root. attachToParent is
     * false, so parent.addView is never reached.
     */
    public static DesktopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so the root's layout params come from parent,
     * then adds it only when attachToParent is true. A true flag with a null parent throws
     * NullPointerException at addView.
     */
    public static DesktopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.desktop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated desktop layout; a missing view fails with its resource name. */
    public static DesktopBinding bind(View rootView) {
        // The cast of rootView to DrawerLayout fails with ClassCastException if the layout's top
        // view is anything else.
        return new DesktopBinding(
                (DrawerLayout) rootView,
                require(rootView, R.id.contentLayout),
                require(rootView, R.id.toolbar),
                require(rootView, R.id.logoView),
                require(rootView, R.id.playerView),
                require(rootView, R.id.callsIcon),
                require(rootView, R.id.callsLabel),
                require(rootView, R.id.chatsIcon),
                require(rootView, R.id.chatsLabel),
                require(rootView, R.id.contactsIcon),
                require(rootView, R.id.contactsLabel),
                require(rootView, R.id.meetingsIcon),
                require(rootView, R.id.meetingsLabel),
                require(rootView, R.id.appsButton),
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
                require(rootView, R.id.helpButton),
                require(rootView, R.id.tabs),
                require(rootView, R.id.chatBadge),
                require(rootView, R.id.unreadBadge),
                require(rootView, R.id.pendingBadge),
                require(rootView, R.id.callBadge),
                require(rootView, R.id.callBadgeIcon),
                require(rootView, R.id.callBadgeText),
                require(rootView, R.id.tabsXfer));
    }

    /**
     * T is inferred at each call site, for example Toolbar for the second constructor argument.
     * The unchecked result is cast there, so an id naming a TextView where a Toolbar is expected
     * throws ClassCastException in bind, not here.
     */
    private static <T extends View> T require(View rootView, int id) {
        // ViewBindings.findChildViewById searches only the root's children and their descendants,
        // never the root itself. It returns null if rootView is not a ViewGroup.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the int id into its package:type/entry form, so the message
            // names the missing view.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
