/*
 * Defines the bound views of a tabbed main screen: an icon and an indicator view for each of the
 * chat, feed and profile tabs, an unread indicator and a pager. The references are set once in the
 * constructor and then stay fixed. Only the handler changes, through setHandler, which a subclass
 * implements to route tab clicks to it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import co.renrara.morkva.utils.NotSwipableViewPager;

public abstract class AbstractMainTabsBinding extends ViewDataBinding {
    public final View chatIndicator;
    public final View feedIndicator;
    public final View profileIndicator;
    public final View unreadIndicator;
    public final ImageView chatIcon;
    public final ImageView feedIcon;
    public final ImageView profileIcon;
    public final NotSwipableViewPager viewPager;
    /**
     * Null until setHandler assigns it; subclasses read it when rebinding.
     */
    protected MainPagerFragment handler;

    protected AbstractMainTabsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View chatIndicator, View feedIndicator, View profileIndicator, View unreadIndicator, ImageView chatIcon
        , ImageView feedIcon, ImageView profileIcon, NotSwipableViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatIndicator = chatIndicator;
        this.feedIndicator = feedIndicator;
        this.profileIndicator = profileIndicator;
        this.unreadIndicator = unreadIndicator;
        this.chatIcon = chatIcon;
        this.feedIcon = feedIcon;
        this.profileIcon = profileIcon;
        this.viewPager = viewPager;
    }

    public abstract void setHandler(MainPagerFragment handler);
}
