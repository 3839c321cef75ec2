/*
 * Offers a row of two video filter choices and marks the chosen one by opacity. A tap maps the
 * row's current adapter position to a UtilsFilter.Filter, sends it to the RecordView, stores that
 * position as selected and rebinds every row so the opacity follows. selectedPosition starts at 0,
 * so the first row shows as chosen before any tap.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.UtilsFilter;
import co.renrara.morkva.utils.customviews.ModTextView;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private RecordView listener;

    /**
     * Index of the highlighted row, compared with each holder's adapter position on every bind.
     */
    private int selectedPosition = 0;

    public FilterAdapter(RecordView l) {
        listener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        FilterBinding binding = FilterBinding.inflate(inflater, parent, false);

        return new FilterViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FilterViewHolder viewHolder = (FilterViewHolder) holder;

        ModTextView view = viewHolder.binding.filterView;

        // Labels come from localized strings: position 0 is the color option and position 1 the
        // black-and-white option.
        if (holder.getAdapterPosition() == 0){
            ViewUtils3.setText(view, ViewUtils3.getLocalizedString(R.string.filter_color, null));

        } else if (holder.getAdapterPosition() == 1){
            ViewUtils3.setText(view, ViewUtils3.getLocalizedString(R.string.filter_bw, null));
        }

        // The selected row is drawn at full opacity and all others at 0.54. Every bind sets alpha,
        // so a recycled row never keeps an old value.
        if (selectedPosition == holder.getAdapterPosition()){

            viewHolder.binding.filterView.setAlpha(1.0f);
        } else {
            viewHolder.binding.filterView.setAlpha(0.54f);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starting at none means any position not matched below, such as NO_POSITION (-1)
                // while the row has no adapter position, sends the none filter.
                UtilsFilter.Filter filter = UtilsFilter.Filter.none;

                // Switches on holder.getAdapterPosition() read at click time, not on the position captured at bind.
                switch (holder.getAdapterPosition()){

                    case 0:
                        filter = UtilsFilter.Filter.none;
                        break;

                    case 1:
                        filter = UtilsFilter.Filter.inkwell;
                        break;

                    case 2:
                        filter = UtilsFilter.Filter.nashville;
                        break;

                    case 3:
                        filter = UtilsFilter.Filter.clarendon;
                        break;
                }

                listener.setVideoFilter(filter);
                // Read again after the filter is sent; if it is NO_POSITION here, no row is
                // highlighted after the rebind.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so positions 0 and 1 are the only ones that exist.
        return 2;
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder{

        FilterBinding binding;

        public FilterViewHolder(View itemView) {

            super(itemView);

            ViewUtils3.setupItemView(itemView);

            binding = DataBindingUtil.bind(itemView);
        }
    }
}
