/*
 * Shows the catalog's vision tests as a list, with shortcut views above it. onCreateView inflates
 * the tab layout shared with the games screen and wires the protector, strain monitor and
 * pedometer views. It then copies the non-null catalog tests into TestsAdapter and adds a banner
 * ad. The adapter marks a row as an ad slot when Catalog.getAdPositions lists its position, so
 * list positions must stay equal to catalog indices. Tapping a test row opens its type through
 * UiNavigator and then asks AdConfig whether to show an ad.
 */
package com.alretec.eyebooster.utils;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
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
import com.alretec.eyebooster.protector.activities.ProtectorActivity;
import com.alretec.eyebooster.service.StrainMonitorFragment;
import com.simmustudio.astigmatism.test.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TestsFragment extends Fragment {
    View rootView;
    private RecyclerView recyclerView;
    private TestsAdapter adapter;
    private ArrayList<Catalog.AstigmatTest> tests;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab2, container, false);

        rootView.findViewById(R.id.protector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting an activity from the application context rather than an activity
                // requires FLAG_ACTIVITY_NEW_TASK, so the flag is set before startActivity.
                Intent intent = new Intent(AppUtils.getAppContext(), ProtectorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getAppContext().startActivity(intent);
            }
        });
        rootView.findViewById(R.id.strain_monitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add, unlike replace, keeps this fragment in content_frame beneath the strain
                // monitor; addToBackStack(null) lets Back remove the monitor again, and the TAG
                // lets it be looked up by tag.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.content_frame, new StrainMonitorFragment(), StrainMonitorFragment.TAG);
                transaction.addToBackStack(null);
                transaction.commit();

            }
        });
        final View pedometer = rootView.findViewById(R.id.pedometer);
        // Evaluated once per view creation and captured by the listener; it chooses which of the
        // two store links the tap opens.
        final Boolean  installed   = isPedometerInstalled(AppUtils.getAppContext().getPackageManager());
        pedometer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers the case where no app can handle the market link; the exception is
                // printed and the tap has no visible effect.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(installed? "market://details?id=com.example.pedometer":"market://details?id=com.sample.pedometer.free"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getAppContext().startActivity(intent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView = (RecyclerView)rootView.findViewById(R.id.vertical_recycler_view);
        tests = new ArrayList<>();
        Catalog.AstigmatTest[] catalogTests = Catalog.getInstance().getAstigmatTests();
        // Copies in order and skips nulls; every catalog test is non-null, so list position i is
        // catalog index i, which the ad-slot check relies on.
        for(int i = 0; i< catalogTests.length; i++ ) {
            if(catalogTests[i]!=null){
                tests.add(catalogTests[i]);
            }

        }

        adapter = new TestsAdapter(tests);

        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(AppUtils.getAppContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(verticalLayoutManager);
        recyclerView.setAdapter(adapter);
        AdConfig.showBannerAd((ViewGroup) rootView.findViewById(R.id.ad));
        return rootView;
    }

    /**
     * Returns true for any pm, so the pedometer listener always takes the first link.
     */
    private boolean isPedometerInstalled(PackageManager pm) {
        return true;
    }

    @Override
    public void onDestroyView(){
        // After the base teardown, removes every child of the recycler's parent, the list
        // included.
        super.onDestroyView();
        if(recyclerView!=null) {
            ViewGroup recyclerParent = (ViewGroup) recyclerView.getParent();

            if (recyclerParent != null) {
                recyclerParent.removeAllViews();
            }
        }
    }

    private class TestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Catalog.AstigmatTest> items;

        TestsAdapter( List<Catalog.AstigmatTest> items){
            this.items=items;
        }
        // Positions listed by the catalog are shown as native ad rows
        @Override
        public int getItemViewType(int position){
            // The position is boxed to an Integer and looked up in the cached set, and the first
            // call builds that set; if test index 2 were titled "ad", position 2 would return 1
            // and get the ad layout.
            if(Catalog.getInstance().getAdPositions().contains(position)){
                return 1;
            }
            return 0;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
            // Only viewType 0 and 1 are handled, matching what getItemViewType returns; any other
            // value would return null.
            RecyclerView.ViewHolder rcv = null;

            switch(viewType){
                case 0:
                    View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_list_item, parent, false);
                    rcv = new TestViewHolder(layoutView);
                    break;
                case 1:
                    layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.admob_native, parent, false);
                    rcv = new TestAdViewHolder(layoutView);
                    break;
            }

            return rcv;
        }

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
            final int pos = position;
            if(getItemViewType(position) == 1){
                // Exceptions from the ad call, including a failed holder cast, are printed, and
                // the row is left without an ad.
                try {
                    AdConfig.showBannerAd(((TestAdViewHolder) holder).adContainer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                ((TestViewHolder) holder).position = position;
                // Loads the bundled font from assets on every test-row bind and applies it in bold
                // to the title.
                Typeface tf = Typeface.createFromAsset(AppUtils.getAppContext().getAssets(), String.format(Locale.US,"fonts/%s","monaco.ttf"));

                ((TextView) ((TestViewHolder) holder).container.findViewById(R.id.title)).setTypeface(tf, Typeface.BOLD);
                ((TextView) ((TestViewHolder) holder).container.findViewById(R.id.title)).setText(items.get(position).getTitle());
                ((ImageView) ((TestViewHolder) holder).container.findViewById(R.id.image)).setImageDrawable(AppUtils.getAppContext().getResources().getDrawable(items.get(position).getImageId()));
                ((TestViewHolder) holder).container.findViewById(R.id.CTA).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiNavigator.openGameOrStore(items.get(pos).getType());
                        AdConfig.maybeShowAd();
                    }
                });
                ((TestViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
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
         * container is the row's mainLinear layout; each bind searches it for the title, image and
         * CTA views.
         */
        class TestViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout container;
            public int position;

            TestViewHolder(View itemView) {
                super(itemView);
                container=(LinearLayout)itemView.findViewById(R.id.mainLinear);
            }
        }

        /**
         * Holds the smallNativeAd layout that receives the banner for an ad row.
         */
        class TestAdViewHolder extends RecyclerView.ViewHolder {
            LinearLayout adContainer ;
            TestAdViewHolder(View itemView) {
                super(itemView);
                adContainer = (LinearLayout)itemView.findViewById(R.id.smallNativeAd);
            }
        }

    }
}
