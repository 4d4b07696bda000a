/*
 * Shows FAQ questions as expandable group rows, with each answer as the single child row under its
 * question. groupItems and childItems are parallel lists matched by index: group i shows
 * groupItems[i] and its one child shows childItems[i], so childItems must be at least as long as
 * groupItems. Group rows restyle themselves according to their expanded state.
 */
package com.meldelio.savewhatsapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.meldelio.savewhatsapp.R;

import java.util.List;

public class FaqExpandableListAdapter  extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groupItems;
    private List<String> childItems;

    public FaqExpandableListAdapter(Context context, List<String> items, List<String> data) {
        this.context = context;
        groupItems = items;
        childItems = data;
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Always null; getChildView reads childItems directly instead of calling this.
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The lookup uses the group index, not the child index: getChildrenCount is fixed at 1, so
        // childPosition is always 0.
        final String childText = childItems.get(groupPosition);
        final TextView text;

        Log.e("Group Position", "" + groupPosition);
        Log.e("Child Position", "" + childPosition);

        // The list passes back a recycled row in convertView, so only new rows are inflated.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.faq_child, parent, false);
        }

        text = (TextView)convertView.findViewById(R.id.child);
        text.setText(childText);

        // With one child per group this condition always holds, so every answer row gets 40 px of
        // bottom padding.
        if (isLastChild) {
            convertView.setPadding(0, 0, 0, 40);
        }

        return convertView;
    }

    /**
     * Every question has exactly one answer row.
     */
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    public Object getGroup(int groupPosition) {
        return groupItems.get(groupPosition);
    }

    public int getGroupCount() {
        return groupItems.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String item = (String)getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the root layout's own layout parameters are not
            // applied.
            convertView = inf.inflate(R.layout.faq_header, null);
        }

        TextView header = (TextView)convertView.findViewById(R.id.header);

        header.setText(item);

        // Expanded headers are bold and green, with an up arrow and no bottom gap. Collapsed
        // headers are normal black, with a down arrow and 20 px of padding. Both branches set
        // every attribute, so a recycled row never keeps the other state's style.
        if (isExpanded) {
            convertView.setPadding(0, 0, 0, 0);
            header.setTypeface(null, Typeface.BOLD);
            header.setTextColor(ContextCompat.getColor(context, R.color.green));
            header.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
        } else {
            convertView.setPadding(0, 0, 0, 20);
            header.setTypeface(null, Typeface.NORMAL);
            header.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            header.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        }

        return convertView;
    }

    /**
     * Ids are plain positions, which do not follow items if the lists change.
     */
    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int arg0, int arg1) {
        // Answer rows cannot be selected; tapping them does nothing.
        return false;
    }
}
