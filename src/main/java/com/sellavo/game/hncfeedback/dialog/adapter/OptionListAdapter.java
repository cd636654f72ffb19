/*
 * Backs a single-choice option list: it holds OptionItem rows, inflates each row from resources
 * looked up by name, and binds a title and a checkbox per item. Selection lives in the items'
 * checked flags plus selectedId. ItemClickListener updates both, refreshes the list and reports
 * the chosen item to the OnOptionSelectedListener.
 */
package com.sellavo.game.hncfeedback.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sellavo.game.hncfeedback.dialog.bean.OptionItem;
import com.sellavo.game.hncfeedback.dialog.listener.OnOptionSelectedListener;
import com.sellavo.game.hncfeedback.dialog.util.ResourceLookup;

import java.util.ArrayList;
import java.util.List;

public class OptionListAdapter extends BaseAdapter {

    /**
     * Id of the selected item, compared with the tapped row's item id on click; it starts at -1
     * before any selection.
     */
    int selectedId = -1;
    private Context context;
    List<OptionItem> items = new ArrayList<OptionItem>();

    OnOptionSelectedListener listener;

    public OptionListAdapter(Context context, OnOptionSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Unchecks every item, so that setting one flag afterwards leaves exactly one item checked.
     */
    final void clearSelection() {
        if (items != null && items.size() != 0) {
            for (int i = 0, l = items.size(); i < l; i++) {
                items.get(i).checked = false;
            }
        }

    }


    /**
     * Appends without notifying the list, so the caller must call notifyDataSetChanged before the
     * new rows appear.
     */
    public void addItems(List<OptionItem> items) {
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(this);
            view = LayoutInflater.from(context).inflate(ResourceLookup.getLayoutId(context, "fd_list_item"), parent, false);
            holder.title = view.findViewById(ResourceLookup.getViewId(context,"fb_item_tx"));
            holder.checkBox = view.findViewById(ResourceLookup.getViewId(context,"fb_item_rb"));
            view.setTag(holder);
        } else {
            // A recycled row still shows its previous item, so its text and check state are
            // cleared before rebinding.
            holder = (ViewHolder) view.getTag();
            holder.title.setText("");
            holder.checkBox.setChecked(false);
        }
        holder.title.setText(items.get(position).text);
        holder.checkBox.setChecked(items.get(position).checked);
        holder.checkBox.setId(items.get(position).id);
        // The checkbox neither takes focus nor handles clicks, so taps reach the row and its
        // ItemClickListener.
        holder.checkBox.setFocusable(false);
        holder.checkBox.setClickable(false);
        view.setOnClickListener(new ItemClickListener(this,holder, position));
        return view;
    }
}
