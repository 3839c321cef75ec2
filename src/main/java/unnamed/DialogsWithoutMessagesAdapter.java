/*
 * Lists chat dialogs from the local database and shows each dialog's customer with an avatar, a
 * name, a read marker and an online marker, and binds a handler that can remove the dialog. The
 * result set is fetched once, when the adapter is created, and is read by index on every bind; the
 * row count is its size. Every row uses the same layout, because getItemViewType returns one value
 * for all positions. Removal goes through the ChatRouter given to the constructor, which also
 * supplies the activity that loads avatars.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.chat.MyDialog;
import co.renrara.morkva.utils.UtilsDB;

import io.realm.RealmResults;

public class DialogsWithoutMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ChatRouter listener;

    private RealmResults<MyDialog> dialogs = UtilsDB.getDialogs();

    public DialogsWithoutMessagesAdapter(ChatRouter listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DialogWithoutMessagesBinding binding =
                DialogWithoutMessagesBinding.inflate(inflater, parent, false);
        return new DialogViewHolder(binding.getRoot());
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Rows whose dialog has no customer are cleared, so a recycled holder does not keep what it
        // showed before.
        Customer customer = dialogs.get(position).getCustomer();

        DialogViewHolder viewHolder = (DialogViewHolder) holder;

        if (customer != null) {

            viewHolder.binding.avatar.setVisibility(View.VISIBLE);

            listener.getActivity()
                    .loadAvatar(viewHolder.binding.avatar, customer);

            // A seen customer gets the normal typeface and a plain white marker, and an unseen one
            // gets a bold name and the unseen shape. Both branches set both views, so a reused row
            // never keeps the other state.
            if (customer.isSeen()){

                viewHolder.binding.nameView.setTypeface(Typeface.DEFAULT);

                viewHolder.binding.iconRight
                        .setBackgroundResource(R.color.white);

            } else {

                viewHolder.binding.nameView.setTypeface(Typeface.DEFAULT_BOLD);

                viewHolder.binding.iconRight
                        .setBackgroundResource(R.drawable.shape_unseen_vertical);
            }

            // iconLeft shows only while the customer is online.
            if (customer.isOnline()){
                viewHolder.binding.iconLeft.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.iconLeft.setVisibility(View.GONE);
            }

            ViewUtils3.setText(viewHolder.binding.nameView, customer.getName());


            // The handler keeps only the dialog id, not the dialog object, and a new one replaces
            // the old on every bind.
            viewHolder.binding.setHandler(new DialogClickListener(dialogs.get(position).getDialogId()));
        } else {
            viewHolder.binding.setHandler(null);
            ViewUtils3.setText(viewHolder.binding.nameView, "");
            viewHolder.binding.avatar.setVisibility(View.INVISIBLE);
            viewHolder.binding.iconLeft.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dialogs.size();
    }

    static class DialogViewHolder extends RecyclerView.ViewHolder {

        DialogWithoutMessagesBinding binding;

        public DialogViewHolder(View itemView) {

            super(itemView);

            ViewUtils3.setupItemView(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

    }
    /**
     * Non-static so it can reach the adapter's listener. deleteDialog looks the dialog up again by
     * id at click time, so it does nothing if the dialog is no longer in the database; otherwise
     * it passes the customer's id and the dialog id to removeDialog.
     */
    public class DialogClickListener{

        String dialogId;

        public DialogClickListener(String dialogId) {
            this.dialogId = dialogId;
        }

        public void deleteDialog(View view){
            MyDialog dialog = UtilsDB.getMyDialogById(dialogId);
            if (dialog != null){
                listener.removeDialog(dialog.getCustomer().getId(), dialogId);
            }
        }
    }

}
