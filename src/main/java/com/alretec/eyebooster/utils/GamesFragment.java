/*
 * Shows the catalog's games as a vertical list with a banner ad. onCreateView inflates the shared
 * tab layout, hides its tools and protector blocks, copies the non-null catalog games into a list
 * and hands that list to GamesAdapter. The adapter picks a layout per row: an ad row for any entry
 * titled "ad", a game row otherwise. Tapping a game row opens the entry's type through UiNavigator
 * and then asks AdConfig whether to show an ad.
 */
package com.alretec.eyebooster.utils;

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
import com.simmustudio.astigmatism.test.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GamesFragment extends Fragment {
    View rootView;
    private RecyclerView recyclerView;
    private GamesAdapter adapter;
    private ArrayList<Catalog.GameItem> games;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // tab2 also backs the tests tab, which wires up the protector button; this tab hides both
        // the tools and protector blocks.
        rootView = inflater.inflate(R.layout.tab2, container, false);
        rootView.findViewById(R.id.tools).setVisibility(View.GONE);
        rootView.findViewById(R.id.protector).setVisibility(View.GONE);

        recyclerView = (RecyclerView)rootView.findViewById(R.id.vertical_recycler_view);
        games = new ArrayList<>();
        Catalog.GameItem[] catalogGames = Catalog.getInstance().getGames();
        // Copies in array order and skips null slots, so the adapter works on its own list rather
        // than the catalog array.
        for(int i = 0; i< catalogGames.length; i++ ) {
            if(catalogGames[i]!=null){
               games.add(catalogGames[i]);
            }

        }

        adapter = new GamesAdapter(games);

        // Vertical and not reversed, so the first catalog game is at the top.
        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(AppUtils.getAppContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(verticalLayoutManager);
        recyclerView.setAdapter(adapter);
        // Fills the layout's R.id.ad container each time this view is created.
        AdConfig.showBannerAd((ViewGroup) rootView.findViewById(R.id.ad));
        return rootView;
    }

    @Override
    public void onDestroyView(){
        // After the base teardown, removes every child of the recycler's parent, the list
        // included, so that parent keeps none of this tab's views.
        super.onDestroyView();
        if(recyclerView!=null) {
            ViewGroup recyclerParent = (ViewGroup) recyclerView.getParent();

            if (recyclerParent != null) {
                recyclerParent.removeAllViews();
            }
        }
    }
    private class GamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Catalog.GameItem> items;

        GamesAdapter( List<Catalog.GameItem> items){
            this.items=items;
        }
        // Entries titled "ad" are shown as native ad rows
        @Override
        public int getItemViewType(int position){
            // equalsIgnoreCase lets "Ad" or "AD" match as well; type 1 selects the ad layout in
            // onCreateViewHolder.
            if(items.get(position).getTitle().equalsIgnoreCase("ad")){
                return 1;
            }
            return 0;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
            // getItemViewType only returns 0 or 1, the two cases below; any other value would
            // leave rcv null.
            RecyclerView.ViewHolder rcv = null;

            switch(viewType){
                case 0:
                    View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.large_item, parent, false);
                    rcv = new GameViewHolder(layoutView);
                    break;
                case 1:
                    layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.admob_native, parent, false);
                    rcv = new GameAdViewHolder(layoutView);
                    break;
            }

            return rcv;
        }

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
            // A final copy of position, so the click listeners below can capture the index the row
            // had at bind time.
            final int pos = position;
            if(getItemViewType(position) == 1){
                // Any exception from the ad call, including a failed cast of the holder, is
                // printed, and the row is left without an ad.
                try {
                    AdConfig.showBannerAd(((GameAdViewHolder) holder).adContainer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                ((GameViewHolder) holder).position = position;
                // Builds the typeface from the bundled font asset on every game-row bind and then
                // applies it in bold to the title.
                Typeface tf = Typeface.createFromAsset(AppUtils.getAppContext().getAssets(), String.format(Locale.US,"fonts/%s","monaco.ttf"));

                ((TextView) ((GameViewHolder) holder).container.findViewById(R.id.title)).setTypeface(tf, Typeface.BOLD);
                ((TextView) ((GameViewHolder) holder).container.findViewById(R.id.title)).setText(items.get(position).getTitle());
                ((ImageView) ((GameViewHolder) holder).container.findViewById(R.id.image)).setImageDrawable(AppUtils.getAppContext().getResources().getDrawable(items.get(position).getThumbnailId()));
                ((ImageView) ((GameViewHolder) holder).container.findViewById(R.id.icon)).setImageDrawable(AppUtils.getAppContext().getResources().getDrawable(items.get(position).getImageId()));
                ((GameViewHolder) holder).container.findViewById(R.id.CTA).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiNavigator.openGameOrStore(items.get(pos).getType());
                        AdConfig.maybeShowAd();
                    }
                });
                ((GameViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiNavigator.openGameOrStore(items.get(pos).getType());
                        AdConfig.maybeShowAd();
                    }
                });
            }

        }


        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * container is the row's mainLinear layout; each bind searches it for the title, image,
         * icon and CTA views.
         */
        class GameViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout container;
            public int position;

            GameViewHolder(View itemView) {
                super(itemView);
                container=(LinearLayout)itemView.findViewById(R.id.mainLinear);
            }
        }

        /**
         * Holds the smallNativeAd layout that receives the banner for an ad row.
         */
        class GameAdViewHolder extends RecyclerView.ViewHolder {
            LinearLayout adContainer ;
            GameAdViewHolder(View itemView) {
                super(itemView);
                adContainer = (LinearLayout)itemView.findViewById(R.id.smallNativeAd);
            }
        }

    }
}
