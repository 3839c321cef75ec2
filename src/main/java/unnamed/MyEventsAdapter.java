/*
 * Shows the user's own events from the local database, sorted by their position field, plus a
 * footer row at the end, and dims events that have already ended instead of hiding them. The list
 * follows the database through a change listener until setEvents swaps in a fixed array and
 * detaches the listeners; refresh attaches a listener again and reloads. Each bind parses the
 * start and end strings to choose between a happening-now view and the start day and time. A tap
 * hands the event id and the thumbnail to the fragment's showAvatar.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.events.Event;
import co.renrara.morkva.utils.UtilsDB;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import android.support.v4.view.ViewCompat;

public class MyEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Event> events = new ArrayList<>();

    EventListFragment listener;

    private RealmChangeListener<RealmResults<Event>> eventsListener;

    /**
     * SimpleDateFormat is not thread-safe, so each adapter owns its formats; all three are used
     * only while binding.
     */
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("MMM dd");
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public MyEventsAdapter(EventListFragment l) {

        listener = l;

        // eventsResults is declared lower in the class, which the constructor may still assign.
        // With no results, events stays as the empty list from its initializer, so only the footer
        // shows.
        eventsResults = UtilsDB.getMyEvents().sort("position", Sort.ASCENDING);

        if (eventsResults.size() != 0){
            events = eventsResults.subList(0, eventsResults.size());
        }
    }

    /**
     * Each call adds one more listener; removeChangeListener drops all of them together.
     */
    public void addChangeListener(){

        eventsListener = (eventsRealmResults) -> onEventsChanged(eventsRealmResults);

        eventsResults.addChangeListener(eventsListener);
    }


    /**
     * The results argument is not used; the list is rebuilt from eventsResults.
     */
    private void onEventsChanged(RealmResults results){

        // An IllegalStateException from either step is caught and ignored, and the rest of this
        // update is skipped. An empty result clears the list.
        try {

            if (eventsResults.size() != 0){
                events = eventsResults.subList(0, eventsResults.size());
            } else {
                events = new ArrayList<>();
            }

            notifyDataSetChanged();

        } catch (IllegalStateException e){

        }
    }

    public void removeChangeListener(){
        eventsResults.removeAllChangeListeners();
    }




    //region RecyclerView

    private final int eventViewType = 0;
    /**
     * The footer type goes only to the final position and the event type to all others.
     */
    private final int footerViewType = 1;

    private RealmResults<Event> eventsResults;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every type other than footerViewType inflates the event row.
        if (viewType != footerViewType){

            EventBinding binding = EventBinding.inflate(inflater, parent, false);
            return new EventViewHolder(binding.getRoot());
        } else {

            EventEmptyBinding binding = EventEmptyBinding.inflate(inflater, parent, false);

            return new FooterViewHolder(binding.getRoot());
        }
    }

    @Override
    public int getItemViewType(int position) {

        // With 2 events getItemCount is 3, so positions 0 and 1 are events and position 2 is the
        // footer.
        if (position != getItemCount() - 1){
            return eventViewType;
        } else {
            return footerViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Context context = holder.itemView.getContext();

        // An ArrayIndexOutOfBoundsException anywhere in binding is printed, and the row keeps what
        // the reused holder last showed.
        try {

            // The footer holder is left unbound.
            if (holder instanceof EventViewHolder){

                Event event = events.get(position);

                EventViewHolder eventHolder = (EventViewHolder) holder;

                // The event id becomes the thumbnail's transition name, the key a shared-element
                // transition matches on; the same view goes to showAvatar on a tap.
                ViewCompat.setTransitionName(eventHolder.binding.thumbnail, event.getId());

                eventHolder.itemView.setOnClickListener(view -> onItemClick(event, eventHolder, view));

                // peopleView receives the title as is, and titleView receives the user count as
                // text.
                ViewUtils3.setText(eventHolder.binding.peopleView, event.getTitle());

                ViewUtils3.setText(eventHolder.binding.titleView, String.valueOf(event.getUserCount()));


                // With both city and country the text is "city, country", with only a country it
                // is the country, and otherwise it is the city or an empty string.
                if (event.getCity() != null && event.getCountry() != null){

                    ViewUtils3.setText(eventHolder.binding.dateView,
                            String.format("%s, %s",event.getCity(), event.getCountry()));

                } else if (event.getCountry() != null) {

                    ViewUtils3.setText(eventHolder.binding.dateView,
                            String.format("%s", event.getCountry()));

                } else {

                    ViewUtils3.setText(eventHolder.binding.dateView,
                            String.format("%s",event.getCity() != null ? event.getCity() : ""));
                }

                try {
                    Date startDate = dateTimeFormat.parse(event.getDateStart());
                    Date endDate = dateTimeFormat.parse(event.getDateEnd());
                    Date now = Calendar.getInstance().getTime();


                    // Ended events stay visible at 0.54 opacity. The else branch restores full
                    // opacity, so a recycled row does not stay dimmed.
                    if (endDate.before(now)){
                        // show as inactive

                        eventHolder.binding.getRoot().setAlpha(0.54f);

                    } else {

                        eventHolder.binding.getRoot().setAlpha(1.0f);
                    }

                    // Child 1 of the switcher is set only while now is strictly after the start
                    // and before the end. Otherwise child 0 is shown and the start day and time are
                    // written.
                    if (now.after(startDate) && now.before(endDate)){

                        // show now that is happening
                        eventHolder.binding.dateSwitcher.setDisplayedChild(1);

                    } else {

                        eventHolder.binding.dateSwitcher.setDisplayedChild(0);

                        // Day and time both come from the start date.
                        String day = dayFormat.format(startDate);
                        String time = timeFormat.format(startDate);

                        ViewUtils3.setText(eventHolder.binding.timeView, day);
                        ViewUtils3.setText(eventHolder.binding.addressView,
                                String.format("%s %s",  ViewUtils3.getString(context, R.string.events_time_at), time));
                    }

                } catch (ParseException e) {
                    // If the start or end string does not match the pattern, opacity and date
                    // views stay as the holder's previous bind left them.
                    e.printStackTrace();
                }

            }

        } catch (ArrayIndexOutOfBoundsException e){

            e.printStackTrace();
        }
    }

    private void onItemClick(Event event, EventViewHolder holder, View view){
        listener.showAvatar(event.getId(), holder.binding.thumbnail);
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so the count is at least one even with no events.
        return events.size() + 1;
    }

    //endregion

    public void refresh(){

        // Re-attaches the listener and reloads from the database, which replaces any array set by
        // setEvents.
        addChangeListener();

        if (eventsResults.size() != 0){
            events = eventsResults.subList(0, eventsResults.size());
        } else {
            events = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

    public void setEvents(Event[] list) {

        // Detaching first stops a database change from replacing the given array. Arrays.asList
        // wraps the array as a fixed-size list.
        removeChangeListener();

        events = Arrays.asList(list);

        notifyDataSetChanged();
    }


//region ViewHolder

    public static class EventViewHolder extends RecyclerView.ViewHolder {

        EventBinding binding;

        public EventViewHolder(View itemView) {

            super(itemView);

            ViewUtils3.setupItemView(itemView);

            binding = DataBindingUtil.bind(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        EventEmptyBinding binding;

        public FooterViewHolder(View itemView) {

            super(itemView);

            ViewUtils3.setupItemView(itemView);

            binding = DataBindingUtil.bind(itemView);
        }
    }

    //endregion

}
