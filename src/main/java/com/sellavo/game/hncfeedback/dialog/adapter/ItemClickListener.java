/*
 * Row click handler created by OptionListAdapter.getView; it captures the row's holder and
 * position so that a tap makes that item the single checked option.
 */
package com.sellavo.game.hncfeedback.dialog.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final OptionListAdapter adapter;
    final ViewHolder  holder;
    final int  position;

    ItemClickListener(OptionListAdapter adapter,ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The checkbox id equals the item id, so tapping the row that is already selected, or
        // another row with the same id, changes nothing.
        if (adapter.selectedId != holder.checkBox.getId()) {
            adapter.selectedId = holder.checkBox.getId();
            adapter.clearSelection();
            adapter.items.get(position).checked = true;
            adapter.notifyDataSetChanged();
            if (adapter.listener != null) {
                adapter.listener.onSelected(adapter.items.get(position));
            }
        }
    }
}
