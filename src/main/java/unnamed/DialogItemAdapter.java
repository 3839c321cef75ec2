/*
 * RecyclerView adapter that draws the rows of a list dialog described by a shared
 * ListDialogConfig. Each row is inflated from the given layout with the config's item selector as
 * background. Binding sets the title and its color, dims disabled rows, and checks the radio or
 * checkbox for single or multi choice. It also moves the control to the aligned side for the
 * layout direction. ItemHolder sends clicks and long clicks to the listener given by setListener;
 * until one is set, taps do nothing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.R;

class DialogItemAdapter extends RecyclerView.Adapter<DialogItemAdapter.ItemHolder> {

    /**
     * The returned flag becomes the long-click result; for short clicks it is ignored.
     */
    interface ItemListener {
        boolean onItemSelected(ListDialogConfig dialog, View itemView, int position, CharSequence text, boolean longPress);
    }

    private final ListDialogConfig config;
    private ItemListener listener;
    private final int itemLayout;
    /**
     * Read once in the constructor, so later changes to builder.itemsAlignment do not affect this
     * adapter.
     */
    private final Alignment alignment;

    /**
     * The layout resource must have a LinearLayout root holding views with ids md_control and
     * md_title, which ItemHolder and arrangeChildren cast without checks.
     */
    DialogItemAdapter(ListDialogConfig config, int layout) {
        this.config = config;
        this.itemLayout = layout;
        alignment = config.builder.itemsAlignment;
    }

    void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        ViewUtils2.setBackground(v, config.getItemSelector());
        return new ItemHolder(v, this);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        View v = holder.itemView;

        // Disabled rows get the item color with alpha factor 0.4, and both the row and its control
        // are disabled.
        final boolean isDisabled = ViewUtils2.contains(position, config.builder.disabledIndices);
        int color;
        if (isDisabled)
            color = ViewUtils2.adjustAlpha(config.builder.itemColor, 0.4f);
        else
            color = config.builder.itemColor;

        holder.itemView.setEnabled(!isDisabled);
        // Only SINGLE and MULTI touch the control; any other list type leaves it as inflated.
        switch (config.listType) {
            case SINGLE: {
                RadioButton radio = (RadioButton) holder.control;
                // Single choice compares against one selectedIndex, while multi choice looks the
                // position up in the selectedIndices set.
                boolean selected = config.builder.selectedIndex == position;
                // A color list, when present, wins over the single widget color.
                if (config.builder.widgetColorList != null)
                    ButtonTint.setTint(radio, config.builder.widgetColorList);
                else
                    ButtonTint.setTint(radio, config.builder.widgetColor);
                radio.setChecked(selected);
                radio.setEnabled(!isDisabled);
                break;
            }
            case MULTI: {
                CheckBox box = (CheckBox) holder.control;
                boolean selected = config.selectedIndices.contains(position);
                if (config.builder.widgetColorList != null)
                    ButtonTint.setTint(box, config.builder.widgetColorList);
                else
                    ButtonTint.setTint(box, config.builder.widgetColor);
                box.setChecked(selected);
                box.setEnabled(!isDisabled);
                break;
            }
        }

        // Safe to index because getItemCount reports 0 when items is null, so no row is bound
        // then.
        holder.title.setText(config.builder.items.get(position));
        holder.title.setTextColor(color);
        config.setTypeface(holder.title, config.builder.itemsFont);

        arrangeChildren((ViewGroup) v);

        // Positions past the end of itemIds get id -1. For example, 3 ids and 5 items give rows 3
        // and 4 the id -1.
        if (config.builder.itemIds != null) {
            if (position < config.builder.itemIds.length)
                v.setId(config.builder.itemIds[position]);
            else
                v.setId(-1);
        }

        // Runs after arrangeChildren, so it clears the background of the CompoundButton at
        // whichever of the two child slots it now occupies.
        if (Build.VERSION.SDK_INT >= 21) {
            ViewGroup parent = (ViewGroup) v;
            if (parent.getChildCount() == 2) {
                if (parent.getChildAt(0) instanceof CompoundButton) {
                    parent.getChildAt(0).setBackground(null);
                } else if (parent.getChildAt(1) instanceof CompoundButton) {
                    parent.getChildAt(1).setBackground(null);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return config.builder.items != null ? config.builder.items.size() : 0;
    }

    /**
     * Combines the alignment's horizontal gravity with vertical centering, then in two-child rows
     * swaps control and title when the control sits on the wrong side. The position checks make
     * rebinding idempotent: once swapped, the condition no longer matches. Left and right padding
     * of the title are exchanged to mirror the swap.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void arrangeChildren(ViewGroup parent) {
        LinearLayout root = (LinearLayout) parent;
        root.setGravity(alignment.getGravityInt() | Gravity.CENTER_VERTICAL);

        if (parent.getChildCount() == 2) {
            if (alignment == Alignment.END && !isRtl() &&
                    parent.getChildAt(0) instanceof CompoundButton) {
                CompoundButton c = (CompoundButton) parent.getChildAt(0);
                parent.removeView(c);
                // With the control removed, the title has moved to index 0.
                TextView t = (TextView) parent.getChildAt(0);
                parent.removeView(t);
                t.setPadding(t.getPaddingRight(), t.getPaddingTop(),
                        t.getPaddingLeft(), t.getPaddingBottom()); // fix padding for RTL mode
                parent.addView(t);
                parent.addView(c);
            } else if (alignment == Alignment.START && isRtl() &&
                    parent.getChildAt(1) instanceof CompoundButton) {
                CompoundButton c = (CompoundButton) parent.getChildAt(1);
                parent.removeView(c);
                // The control was at index 1, so the title is still at index 0.
                TextView t = (TextView) parent.getChildAt(0);
                parent.removeView(t);
                t.setPadding(t.getPaddingRight(), t.getPaddingTop(),
                        t.getPaddingLeft(), t.getPaddingBottom()); // fix padding for RTL mode
                parent.addView(c);
                parent.addView(t);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isRtl() {
        // Below API 17 there is no layout direction, so the layout counts as left-to-right.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            return false;
        return config.getBuilder().getContext().getResources().getConfiguration()
                .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Holds a row's control and title and routes its taps back through the owning adapter's
     * listener and config.
     */
    static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        final DialogItemAdapter adapter;
        final CompoundButton control;
        final TextView title;

        ItemHolder(View itemView, DialogItemAdapter adapter) {
            super(itemView);

            control = (CompoundButton) itemView.findViewById(R.id.md_control);
            title = (TextView) itemView.findViewById(R.id.md_title);
            this.adapter = adapter;

            itemView.setOnClickListener(this);
            // With no longCallback in the builder, no long-click listener is registered and long
            // presses are not handled here.
            if (adapter.config.builder.longCallback != null)
                itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are dropped when no listener is set or e() is -1.
            if (adapter.listener == null || e() == -1)
                return;
            CharSequence text = null;
            // The text stays null when items is null or the position is past its end.
            if (adapter.config.builder.items != null &&
                    e() < adapter.config.builder.items.size())
                text = adapter.config.builder.items.get(e());
            // The listener's return value is discarded for short clicks.
            adapter.listener.onItemSelected(adapter.config, view, e(), text, false);
        }

        @Override
        public boolean onLongClick(View view) {
            if (adapter.listener == null || e() == -1)
                return false;
            CharSequence text = null;
            if (adapter.config.builder.items != null &&
                    e() < adapter.config.builder.items.size())
                text = adapter.config.builder.items.get(e());
            // Returning the listener's result tells the view whether the long press was consumed.
            return adapter.listener.onItemSelected(adapter.config, view, e(), text, true);
        }
    }
}
