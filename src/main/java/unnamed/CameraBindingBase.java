/*
 * Holds the recording screen's views as public final fields, each filled once by the subclass
 * constructor from the inflated fragment_camera layout, so callers such as CameraFragment reach
 * the views directly through the binding. The handler field is the only state that changes;
 * setHandler sets it after inflation.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import co.renrara.morkva.utils.customviews.CounterView;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.MyVideoView;

/**
 * Base of the fragment_camera binding: the recording screen's views and the CameraFragment their clicks go to.
 */
public abstract class CameraBindingBase extends ViewDataBinding {

    /**
     * A MyVideoView; CameraFragment listens to its surface texture to open the camera and rescales
     * it to the preview size.
     */
    public final MyVideoView cameraSurface;
    /**
     * CameraFragment registers itself as its CounterInterface; the end of the countdown starts
     * recording.
     */
    public final CounterView counterView;
    public final FrameLayout flCounter;
    public final ImageView switchOption;
    public final ImageView flashIcon;
    public final ImageView ivRecCircle;
    public final LinearLayout flashOption;
    public final RelativeLayout llTopBar;
    public final ModTextView modTextView5;
    /**
     * CameraFragment addresses these three as indexes 0, 1 and 2 of one array, one bar per
     * question, so their order matters.
     */
    public final ProgressBar pbFirst;
    public final ProgressBar pbSecond;
    public final ProgressBar pbThird;
    public final ModTextView question;
    public final RelativeLayout questionContainer;
    public final LinearLayout readyContainer;
    public final RelativeLayout rootLayout;
    /**
     * Shows the filter choices in a horizontal row and is hidden while recording.
     */
    public final RecyclerView rvFilters;
    public final ModTextView tvLanguage;
    public final ModTextView tvReadyLabelDescr;
    public final ModTextView tvReadyLabelTitle;
    public final ModTextView tvRec;
    public final ViewSwitcher vsFirstShoot;

    /**
     * Null until setHandler runs; CameraFragment calls it right after inflating.
     */
    protected CameraFragment handler;

    /**
     * Views of the same type (several ImageView, RelativeLayout, ProgressBar and ModTextView
     * parameters) sit next to each other, so a subclass that passes them in the wrong order still
     * compiles and binds the wrong view.
     */
    protected CameraBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MyVideoView cameraSurface
        , CounterView counterView
        , FrameLayout flCounter
        , ImageView switchOption
        , ImageView flashIcon
        , ImageView ivRecCircle
        , LinearLayout flashOption
        , RelativeLayout llTopBar
        , ModTextView modTextView5
        , ProgressBar pbFirst
        , ProgressBar pbSecond
        , ProgressBar pbThird
        , ModTextView question
        , RelativeLayout questionContainer
        , LinearLayout readyContainer
        , RelativeLayout rootLayout
        , RecyclerView rvFilters
        , ModTextView tvLanguage
        , ModTextView tvReadyLabelDescr
        , ModTextView tvReadyLabelTitle
        , ModTextView tvRec
        , ViewSwitcher vsFirstShoot
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.cameraSurface = cameraSurface;
        this.counterView = counterView;
        this.flCounter = flCounter;
        this.switchOption = switchOption;
        this.flashIcon = flashIcon;
        this.ivRecCircle = ivRecCircle;
        this.flashOption = flashOption;
        this.llTopBar = llTopBar;
        this.modTextView5 = modTextView5;
        this.pbFirst = pbFirst;
        this.pbSecond = pbSecond;
        this.pbThird = pbThird;
        this.question = question;
        this.questionContainer = questionContainer;
        this.readyContainer = readyContainer;
        this.rootLayout = rootLayout;
        this.rvFilters = rvFilters;
        this.tvLanguage = tvLanguage;
        this.tvReadyLabelDescr = tvReadyLabelDescr;
        this.tvReadyLabelTitle = tvReadyLabelTitle;
        this.tvRec = tvRec;
        this.vsFirstShoot = vsFirstShoot;
    }

    public abstract void setHandler(CameraFragment handler);
}
