/*
 * Builds the screen shown after a test, choosing labels, visible buttons and click actions from
 * the "type" and "ftype" values in the fragment's arguments. The repeat button reopens the preview
 * with the same arguments. It is hidden for FAB, and for ASTIGMATISM it is relabelled yes and made
 * to open a recommendation dialog instead. The continue button either goes back or, for FAB with
 * an ftype of 1 or 2, opens the preview again.
 */
package com.alretec.eyebooster.instructions;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alretec.eyebooster.utils.Catalog;
import com.alretec.eyebooster.utils.UiNavigator;
import com.simmustudio.astigmatism.test.R;

public class PostFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.postview, container, false);
        // Declared final so the click listeners below can read the same bundle later; it is passed
        // unchanged to the preview.
        final Bundle args = getArguments();

        if(args.get("type") == Catalog.TestType.FAB) {
            view.findViewById(R.id.repeat).setVisibility(View.GONE);
        } else {
            // For ASTIGMATISM this listener is replaced by the one set further down, since a view
            // keeps only its last click listener.
            view.findViewById(R.id.repeat).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UiNavigator.showPreviewFragment(getActivity(), args);
                }
            });
        }

        // The label becomes done unless the type is FAB with an ftype other than 3. For example,
        // FAB with ftype 3 shows done, while FAB with ftype 1 keeps the layout's own label.
        if(args.get("type") == Catalog.TestType.FAB) {
            if(args.getInt("ftype") == 3) {
                ((Button) view.findViewById(R.id.continueme)).setText(R.string.done);
            }
        } else {
            ((Button) view.findViewById(R.id.continueme)).setText(R.string.done);
        }

        if(args.get("type") == Catalog.TestType.ASTIGMATISM) {
            ((Button) view.findViewById(R.id.repeat)).setText(R.string.yes);
            ((Button) view.findViewById(R.id.continueme)).setText(R.string.no);
            ((TextView) view.findViewById(R.id.customPostMsg)).setText(R.string.astigQuiz);
            // Replaces the repeat listener set earlier. Answering yes shows a dialog whose
            // positive button opens a store page and whose negative button closes the dialog and
            // goes back.
            view.findViewById(R.id.repeat).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setIcon(R.mipmap.cbicon)
                            .setTitle("You are \"Typical\" Astigmatic.")
                            .setMessage("To reduce Eye Astigmatism, We recommend Eye Exercise and Eye Protection App which helps in learning techniques of Palming, Blinking, also helps to relax eyes & reduce eye strain.")
                            .setPositiveButton("Install Now", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try{
                                        Intent intent=new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.alretec.eyebooster"));
                                        // The new-task flag starts the store page as its own task.
                                        // Any failure to start it, such as no app to handle the
                                        // link, is caught and printed, so the click then does
                                        // nothing.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    getActivity().onBackPressed();

                                }
                            }).create().show();

                }
            });
            view.findViewById(R.id.continueme).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        } else {
            view.findViewById(R.id.customPostMsg).setVisibility(View.GONE);
            view.findViewById(R.id.continueme).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // For example, FAB with ftype 2 reopens the preview with the same arguments,
                    // while ftype 0 or 3, and every other type, go back.
                    if(args.get("type") == Catalog.TestType.FAB &&
                            args.getInt("ftype") > 0 &&
                            args.getInt("ftype") < 3) {
                        UiNavigator.showPreviewFragment(getActivity(), args);
                    } else {
                        getActivity().onBackPressed();
                    }
                }
            });
        }

        return view;
    }
}
