/*
 * Supplies list rows that each show a language's icon and display name, both taken from the first
 * two characters of the string item, and highlights one selected row. getView inflates a row or
 * reuses a recycled one, then styles it against selectedPosition. setSelectedPosition changes that
 * index and forces every visible row to be redrawn, so only the matching row appears checked,
 * colored and bold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.UtilsLanguage;

import com.facebook.FacebookSdk;

import java.util.Locale;
import com.bumptech.glide.Glide;

public class LanguageAdapter extends ArrayAdapter<String> implements ListAdapter
{


    /**
     * Reassigned on every getView call to the current row's holder, so it carries no state between
     * calls.
     */
    ViewHolder holder;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    int selectedPosition = -1;


    public LanguageAdapter(Context context, int textViewResourceId, String[] stringArray)
    {
        super(context, textViewResourceId, stringArray);

    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // The inflater comes from the application context held by FacebookSdk, not from the
        // adapter's own context.
        LayoutInflater inflater = (LayoutInflater) FacebookSdk.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // A recycled row already carries its holder as its tag, so the findViewById lookups run
        // only for newly inflated rows.
        if(view==null)
        {
            view = inflater.inflate(R.layout.item_language, null);
            ViewUtils3.onInflated(inflater,view);
            holder=new ViewHolder();
            holder.icon=(ImageView)view.findViewById(R.id.iv_lang_icon);
            holder.title=(AppCompatCheckedTextView)view.findViewById(R.id.title);
            holder.rootLayout=(RelativeLayout) view.findViewById(R.id.rl_root);
            view.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)view.getTag();
        }

        // the first two characters of an item are its language code
        Glide.with(getContext()).load(UtilsLanguage.getLanguageIcon(getItem(position).substring(0,2))).into(holder.icon);

        ViewUtils3.setText(holder.title, getLanguageName(position));

        // Both branches set color, checked state and typeface, because a recycled view may still
        // carry the styling of a previously selected row.
        if(position==selectedPosition)
        {
            holder.title.setTextColor(getContext().getResources().getColor(R.color.gradient_start));
            holder.title.setChecked(true);
            holder.title.setTypeface(Typeface.DEFAULT_BOLD);
        }
        else
        {
            holder.title.setChecked(false);
            holder.title.setTextColor(getContext().getResources().getColor(R.color.black));
            holder.title.setTypeface(Typeface.DEFAULT);
        }

        return view;
    }

    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    public String getLanguageName(int position)
    {
        // Builds a Locale from the two-letter prefix and returns its name in the device's default
        // locale; for example an item "en_US" gives "en" and, under an English default, "English".
        // Items shorter than two characters make substring throw.
        return new Locale(getItem(position).substring(0,2)).getDisplayName();
    }

    class ViewHolder
    {
        ImageView icon;
        AppCompatCheckedTextView title;
        RelativeLayout rootLayout;
    }

}
