/*
 * Shows event participants as rows of "name, age" with a liked marker, and passes the id of a
 * tapped participant to the EventDetailView's showTitle. Participants arrive in batches through
 * addParticipants, and each is placed at the index given by its own position value. clear empties
 * the list between loads.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.classmodel.events.Participant;

import java.util.ArrayList;
import timber.log.Timber;

public class ParticipantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<Participant> participants = new ArrayList<>();

    private EventDetailView listener;

    public ParticipantsAdapter(EventDetailView l, String eventId) {

        listener = l;
    }

    public void clear(){
        // Replaces the list without notifying the view, so the old rows stay on screen until the
        // next notify, such as the one at the end of addParticipants.
        participants = new ArrayList<>();
    }

    public void addParticipants(Participant[] list){

        // Only a capacity hint; the list still grows as needed.
        participants.ensureCapacity(participants.size() + 5);

        for (Participant p : list){

            // Inserts at the participant's own position and shifts later entries right: with [a,
            // b], a participant at position 1 gives [a, p, b]. A position below 0 or above the
            // current size throws IndexOutOfBoundsException and ends the batch before the notify.
            participants.add(p.getPosition(), p);
        }
        notifyDataSetChanged();
    }

//region RecyclerView

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        EventPeopleBinding binding = EventPeopleBinding.inflate(inflater, parent, false);

        return new ParticipantViewHolder(binding.getRoot());

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Participant participant = participants.get(position);

        ParticipantViewHolder participantViewHolder = (ParticipantViewHolder) holder;

        // Age goes through %s, so it appears in its string form after the name.
        ViewUtils3.setText(participantViewHolder.binding.nameView, String.format("%s, %s",
                participant.getName(), participant.getAge()));

        participantViewHolder.binding.getRoot().setOnClickListener(view -> onParticipantClick(participant, view));

        // Logs the liked and matched flags of every participant that is bound; only the liked flag
        // changes the row.
        Timber.d("name = %s like = %s match = %s ",participant.getName(),
                participant.isLiked(),
                participant.isMatched());

        // Both branches set the icon, so a reused row does not keep another participant's marker.
        if (participant.isLiked()){

            participantViewHolder.binding.icon.setVisibility(View.VISIBLE);

        } else {
            participantViewHolder.binding.icon.setVisibility(View.GONE);
        }
    }

    private void onParticipantClick(Participant participant, View view){

        listener.showTitle(participant.getQuickblox_id());
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

//endregion

    public static class ParticipantViewHolder extends RecyclerView.ViewHolder {

        EventPeopleBinding binding;

        public ParticipantViewHolder(View itemView) {

            super(itemView);

            ViewUtils3.setupItemView(itemView);

            binding = DataBindingUtil.bind(itemView);
        }
    }
}
