/*
 * Lays out the stubbed RecyclerView with a three-column grid and six plain item views. It then
 * asks a HomeFragment.GridSpacingItemDecoration with spacing 12 for one item's offsets, with and
 * without outer edges.
 */
package com.meldelio.savewhatsapp.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The card spacing: with and without the outer edges, in a three-column grid. */
@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<View> items = new ArrayList<>();
    private final RecyclerView list = new RecyclerView(context, null);

    private Rect offsets(boolean includeEdge, int position) {
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return 6;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(context);
                // The stub reuses earlier holders of the same type on a second call in one test,
                // so items keeps the first six views, still in position order.
                items.add(item);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        });
        // Measuring is what makes the stub create and bind rows, so items is empty before this
        // call.
        list.measure(0, 0);
        Rect offsets = new Rect();
        new HomeFragment.GridSpacingItemDecoration(3, 12, includeEdge)
                .getItemOffsets(offsets, items.get(position), list, new RecyclerView.State());
        return offsets;
    }

    @Test
    public void withEdgesEveryCellHasTheFullSpacingAround() {
        // With edges, the expected values fit left = 12 - column*12/3 and right = (column+1)*12/3.
        // Column 1 gives 8 and 8, and column 0 gives 12 and 4. Only row 0 gets a top offset.
        assertEquals(new Rect(8, 12, 8, 12), offsets(true, 1));
        assertEquals(new Rect(12, 0, 4, 12), offsets(true, 3));
    }

    @Test
    public void withoutEdgesOnlyTheInnerGapsAreSpaced() {
        // Without edges, column 0 gets 0 and 8 and column 1 gets 4 and 4. Only rows after the
        // first get a top, and no cell gets a bottom.
        assertEquals(new Rect(0, 0, 8, 0), offsets(false, 0));
        assertEquals(new Rect(4, 12, 4, 0), offsets(false, 4));
    }
}
