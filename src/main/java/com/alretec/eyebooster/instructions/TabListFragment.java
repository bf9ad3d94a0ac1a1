/*
 * Shows a scrolling list of catalog entries: entries titled "ad" become ad rows, and the rest
 * become tappable rows with a title and an image. onCreateView copies the non-null entries from
 * the catalog's palm item array into a list, hands that list to an ItemAdapter and attaches the
 * adapter to a vertical RecyclerView. A banner ad is also placed in the layout's ad area. Tapping
 * an item row opens a game or store for its type and then shows an interstitial ad, and
 * onDestroyView empties the list's parent.
 */
package com.alretec.eyebooster.instructions;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretec.eyebooster.ads.AdConfig;
import com.alretec.eyebooster.ads.AdMobAds;
import com.alretec.eyebooster.utils.AppUtils;
import com.alretec.eyebooster.utils.Catalog;
import com.alretec.eyebooster.utils.UiNavigator;
import com.simmustudio.astigmatism.test.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TabListFragment extends Fragment {
    private RecyclerView recyclerView;

    private ArrayList<Catalog.PalmItem> items;

    private ItemAdapter adapter;

    public TabListFragment() {
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab2, container, false);

        rootView.findViewById(R.id.protector).setVisibility(View.GONE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.vertical_recycler_view);

        items = new ArrayList<>();
        Catalog.PalmItem[] list = Catalog.getInstance().getPalmItems();
        // Null slots in the catalog array are skipped, so the adapter never sees a null entry and
        // positions count only the remaining ones; e.g. [a, null, b] becomes a list of two.
        for (int i = 0; i < list.length; i++) {
            if (list[i] != null) {
                items.add(list[i]);
            }
        }

        adapter = new ItemAdapter(items);

        // Vertical and not reversed, so position 0 is the first row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtils.getAppContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        AdConfig.showBannerAd((ViewGroup)rootView.findViewById(R.id.ad));

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(recyclerView != null) {
            // After the view is destroyed, all children of the list's parent are removed, which
            // detaches the list and any siblings in that parent.
            ViewGroup vg = (ViewGroup) recyclerView.getParent();
            if (vg != null) {
                vg.removeAllViews();
            }
        }
    }

    /**
     * Mixes catalog items and ad rows in one list; the catalog's entry titled "ad" is shown as the
     * ad row.
     */
    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Catalog.PalmItem> items;

        ItemAdapter(List<Catalog.PalmItem> items) {
            this.items = items;
        }

        // Entries titled "ad" show an ad instead of an item
        @Override
        public int getItemViewType(int position) {
            // Matching ignores case, so "Ad" and "AD" also give type 1; any other title gives 0.
            if(items.get(position).getTitle().equalsIgnoreCase("ad")) {
                return 1;
            }

            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            // getItemViewType returns only 0 or 1, so the null default is never returned by this
            // adapter.
            switch (viewType) {
                case 0:
                    View itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.select_list_item, parent, false);
                    viewHolder = new ItemViewHolder(itemView);
                    break;
                case 1:
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.admob_native, parent, false);
                    viewHolder = new AdViewHolder(view);
                    break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            if(getItemViewType(position) == 1) {
                try {
                    // Each bind of an ad row requests a banner into that row's layout; exceptions
                    // are printed so that a failed ad does not break the list.
                    AdConfig.showBannerAd(((AdViewHolder)viewHolder).adLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ((ItemViewHolder) viewHolder).position = position;
                // The font is loaded from the assets on every item bind, from the path
                // fonts/monaco.ttf; the US locale keeps the formatted path independent of the
                // device locale.
                Typeface typeface =
                        Typeface.createFromAsset(AppUtils.getAppContext().getAssets(),
                                String.format(Locale.US, "fonts/%s", "monaco.ttf"));

                ((TextView) ((ItemViewHolder) viewHolder)
                        .mainLayout.findViewById(R.id.title)).setTypeface(typeface, Typeface.BOLD);
                ((TextView) ((ItemViewHolder) viewHolder).mainLayout.findViewById(R.id.title)).setText(items.get(position).getTitle());
                ((ImageView) ((ItemViewHolder) viewHolder).mainLayout.findViewById(R.id.image)).setImageDrawable(AppUtils.getAppContext().getResources().getDrawable(items.get(position).getImageId()));

                ((ItemViewHolder) viewHolder).mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time, so the type comes from that
                        // entry; the interstitial is requested after the navigation call.
                        UiNavigator.openGameOrStore(items.get(position).getType());
                        AdMobAds.showInterstitial();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            /**
             * Set to the bound position on each bind.
             */
            public int position;
            private LinearLayout mainLayout;

            ItemViewHolder(View itemView) {
                super(itemView);
                // Holds the row's mainLinear layout; the title, the image and the click listener
                // are all reached through it.
                mainLayout =(LinearLayout) itemView.findViewById(R.id.mainLinear);
            }

        }

        class AdViewHolder extends RecyclerView.ViewHolder {

            LinearLayout adLayout;

            AdViewHolder(View itemView) {
                super(itemView);
                // The layout with id smallNativeAd receives the banner in onBindViewHolder.
                adLayout =(LinearLayout) itemView.findViewById(R.id.smallNativeAd);
            }

        }
    }
}
