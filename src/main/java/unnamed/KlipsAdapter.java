/*
 * Shows a fixed strip of ten cells for the current user's klips: a header cell at position 0 that
 * either adds a klip or ends editing, then klip thumbnails, then empty slots. When the results the
 * listener watches change, and edit mode is off, klips are queried again for the user's id and the
 * ConversationView is told to refresh. Edit mode swaps the header icon and shows delete buttons,
 * and progress is drawn on the first empty slot after the last klip. release detaches the database
 * listener.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.Klip;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class KlipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ConversationView listener;

    private RealmResults<Klip> klips;

    /**
     * Holds the results the listener was added to. klips is replaced by a new query on each
     * change, so release needs this original object to remove the listener.
     */
    private RealmResults<Klip> observedKlips;

    RealmChangeListener<RealmResults<Klip>> klipsListener;

    private final int klipViewType = 0;
    private final int headerViewType = 1;

    private boolean editMode = false;

    private int progress = 0;

    public KlipsAdapter(ConversationView l) {

        // The listener is a raw type, so onChange gets an Object and casts it; the argument itself
        // is not used, because klips is queried again.
        klipsListener = new RealmChangeListener() {
            @Override
            public void onChange(Object results) {
                onKlipsChanged((RealmResults<Klip>) results);
            }


            public void onKlipsChanged(RealmResults<Klip> results) {

                // Changes that arrive in edit mode are skipped, and leaving edit mode does not
                // query again, so the list stays as it was until a later change arrives outside
                // edit mode.
                if (!isEditMode()) {

                    klips = UtilsDB.getKlipsSorted(Preferences.getMyId());
                    notifyDataSetChanged();

                    listener.refreshList();

                    // Progress is reset after each change, so the empty slot's circle shows 0 on
                    // its next bind.
                    setProgress(0);
                }
            }
        };

        klips = UtilsDB.getKlipsSorted(Preferences.getMyId());

        listener = l;

        observedKlips = klips;
        observedKlips.addChangeListener(klipsListener);
    }

    /**
     * Rows are rebound only when the mode actually changes.
     */
    public void setEditMode(boolean b){

        if (b != editMode){
            editMode = b;
            notifyDataSetChanged();
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void release(){
        observedKlips.removeChangeListener(klipsListener);
    }

//region RecyclerView

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType != headerViewType){

            ProfileKlipBinding binding = ProfileKlipBinding.inflate(inflater, parent, false);

            return new KlipViewHolder(binding.getRoot());
        } else {

            ProfileAddKlipBinding binding = ProfileAddKlipBinding.inflate(inflater, parent, false);

            return new AddViewHolder(binding.getRoot());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (position != 0){

            KlipViewHolder viewHolder = (KlipViewHolder) holder;

            // Positions 1 to klips.size() are klips, read at position - 1 because the header takes
            // position 0. With 3 klips, rows 1 to 3 show klips, row 4 shows the progress circle
            // and rows 5 to 9 are empty; with 9 or more klips, all nine rows are klips and the
            // rest are not shown.
            if (position <= klips.size()){

                Klip klip = klips.get(position - 1);

                listener.getHostActivity().loadImageItem(viewHolder.binding.avatar, klip.getThumbnail());

                viewHolder.binding.circle.setVisibility(View.VISIBLE);
                viewHolder.binding.circle.setProgress(100);

                // The delete button needs edit mode and at least two klips, so the last klip
                // cannot be removed from here.
                if (editMode && klips.size() > 1){
                    viewHolder.binding.closeButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.binding.closeButton.setVisibility(View.GONE);
                }

                viewHolder.binding.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delete button passes the klip id to showError and a tap on the row
                        // passes it to showMessage; both use the klip captured at this bind.
                        listener.showError(klip.getId());
                    }
                });

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.showMessage(klip.getId());
                    }
                });

            } else {

                viewHolder.binding.avatar.setImageResource(R.drawable.vector_klip_empty);

                viewHolder.binding.closeButton.setVisibility(View.GONE);

                viewHolder.binding.circle.setVisibility(View.GONE);

                // Only the first empty slot, right after the last klip, shows the stored progress.
                if (position == klips.size() + 1) {

                    viewHolder.binding.circle.setVisibility(View.VISIBLE);
                    viewHolder.binding.circle.setProgress(progress);
                } else {

                    viewHolder.binding.circle.setVisibility(View.GONE);
                }

                // Empty slots get no click handler, which clears any handler left by a klip
                // previously bound to this holder.
                viewHolder.itemView.setOnClickListener(null);
            }


        } else {

            AddViewHolder viewHolder = (AddViewHolder) holder;

            // In edit mode the header shows a done icon and a tap leaves edit mode; otherwise it
            // shows a plus icon and a tap calls stopLoading on the view.
            if (editMode){
                viewHolder.binding.icon.setImageResource(R.drawable.vector_done);
                viewHolder.itemView.setOnClickListener(view -> onDoneClick(view));

            } else {
                viewHolder.binding.icon.setImageResource(R.drawable.vector_plus);
                viewHolder.itemView.setOnClickListener( view -> onAddClick(view));

            }
        }
    }

    private void onDoneClick(View view){
        setEditMode(false);
    }

    private void onAddClick(View view){
        listener.stopLoading();
    }

    /**
     * Only stores the value. It appears on the next bind of the progress slot, so the caller must
     * trigger a rebind.
     */
    public void setProgress(int p){
        progress = p;
    }

    @Override
    public int getItemCount() {
        // Fixed at ten cells: one header and nine klip or empty cells, whatever the number of
        // klips.
        return 10;
    }


    @Override
    public int getItemViewType(int position) {

        // Only position 0 gets the header type.
        if (position != 0){
            return klipViewType;
        } else {
            return headerViewType;
        }
    }



//endregion

    class KlipViewHolder extends RecyclerView.ViewHolder{

        ProfileKlipBinding binding;

        public KlipViewHolder(View itemView) {

            super(itemView);

            ViewUtils3.setupItemView(itemView);

            binding = DataBindingUtil.bind(itemView);
        }
    }


    class AddViewHolder extends RecyclerView.ViewHolder{

        ProfileAddKlipBinding binding;

        public AddViewHolder(View itemView) {

            super(itemView);

            ViewUtils3.setupItemView(itemView);

            binding = DataBindingUtil.bind(itemView);
        }
    }
}
