/*
 * Shows snackbars, swaps the fragments stacked in the excerciseFL container, and launches
 * activities from the application context. The exercise flow moves through three tagged fragments.
 * showPreviewFragment removes a visible "postview" and adds "preview", showExerciseFragment
 * removes a visible "preview" and adds "exFrag", and showPostviewFragment removes a visible
 * "exFrag" and adds "postview". Every fragment add goes on the back stack. Every activity launch
 * uses the application context from AppUtils with a new-task flag.
 */
package com.alretec.eyebooster.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.View.OnClickListener;

import com.alretec.eyebooster.EyeExcercise;
import com.alretec.eyebooster.GameActivity;
import com.alretec.eyebooster.colorcode.ColorGameActivity;
import com.alretec.eyebooster.instructions.DisclaimerFragment;
import com.alretec.eyebooster.instructions.ExerciseFragment;
import com.alretec.eyebooster.instructions.FoodRemedyFragment;
import com.alretec.eyebooster.instructions.InstructionFragment;
import com.alretec.eyebooster.instructions.LoveTrustFragment;
import com.alretec.eyebooster.instructions.MedicineRemedyFragment;
import com.alretec.eyebooster.instructions.PostFragment;
import com.alretec.eyebooster.instructions.SunningFragment;
import com.alretec.eyebooster.instructions.VitaminFragment;
import com.alretec.eyebooster.utils.Catalog.TestType;
import com.simmustudio.astigmatism.test.R;

public class UiNavigator {

	/**
	 * The snackbar stays until it is dismissed or replaced, so the returned instance is the
	 * caller's handle for dismissing it. With a null actionMessage no action button is set and
	 * action is ignored.
	 */
	public static Snackbar showIndefiniteSnackbar(View coordinatorLayout,
			String message, String actionMessage, OnClickListener action) {
		Snackbar snackbar = Snackbar.make(coordinatorLayout,
				message, Snackbar.LENGTH_INDEFINITE);
		if (actionMessage != null)
			snackbar.setAction(actionMessage, action);
		snackbar.show();
		return snackbar;
	}

	/**
	 * Same as the indefinite variant, but the snackbar hides itself after the short duration.
	 */
	public static Snackbar showShortSnackbar(View coordinatorLayout, String message, String actionMessage, OnClickListener action){
		Snackbar snackbar = Snackbar.make(coordinatorLayout,
				message, Snackbar.LENGTH_SHORT);
		if (actionMessage != null)
			snackbar.setAction(actionMessage, action);
		 snackbar.show();
		 return snackbar;
	}
	
	/**
	 * Long-duration counterpart of showShortSnackbar.
	 */
	public static Snackbar showLongSnackbar(View coordinatorLayout, String message, String actionMessage, OnClickListener action){
		Snackbar snackbar = Snackbar.make(coordinatorLayout,
				message, Snackbar.LENGTH_LONG);
		if (actionMessage != null)
			snackbar.setAction(actionMessage, action);
		 snackbar.show();
		 return snackbar;
	}

	public static void showExerciseFragment(Bundle args,
			FragmentManager fragmentManager, Activity instructionsActivity){
		InstructionFragment preview = (InstructionFragment) fragmentManager
				.findFragmentByTag("preview");
		// The preview is removed only when it is visible; a hidden one stays in the manager. Its
		// removal is committed as its own transaction before the exercise transaction begins.
		if (preview != null && preview.isVisible()) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.remove(preview).commit();
		}
		((EyeExcercise) instructionsActivity).stopThreads();
		((EyeExcercise) instructionsActivity).createExecutor();
		// The casts just before this line require the activity to be an EyeExcercise, or they
		// throw ClassCastException. Its threads are stopped and a fresh executor is created before
		// the new ExerciseFragment is added.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		ExerciseFragment fragment = new ExerciseFragment();
		fragment.setArguments(args);
		transaction.add(R.id.excerciseFL, fragment, "exFrag");
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	/**
	 * Starting an activity from the application context rather than from an Activity requires
	 * FLAG_ACTIVITY_NEW_TASK, hence the flag on every branch.
	 */
	public static void openGameOrStore(TestType testType){
		if (testType.equals(TestType.BRICK_BREAK)) {
			Intent session = new Intent(AppUtils.getAppContext(),
					GameActivity.class);
			session.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppUtils.getAppContext().startActivity(session);
		} else if (testType.equals(TestType.COLOR_GAME)) {
			Intent session = new Intent(AppUtils.getAppContext(),
					ColorGameActivity.class);
			session.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppUtils.getAppContext().startActivity(session);
		} else if (testType.equals(TestType.SUDOKU)) {
			// SUDOKU, EYE_TRAINER and JUMP_BALL open a store listing URL with ACTION_VIEW instead
			// of an in-app screen. If no installed app can handle it, startActivity throws
			// ActivityNotFoundException, which is not caught here.
			Intent session = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id=com.example.sudoku"));
			session.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppUtils.getAppContext().startActivity(session);
		} else if (testType.equals(TestType.EYE_TRAINER)) {
			Intent session = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id=com.example.eyetrainer"));
			session.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppUtils.getAppContext().startActivity(session);
		} else if (testType.equals(TestType.JUMP_BALL)) {
			Intent session = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id=com.example.ball"));
			session.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppUtils.getAppContext().startActivity(session);
		} else {
			// Any other test type opens EyeExcercise with the enum under the "type" extra; enums
			// are Serializable, so putSerializable accepts it.
			Intent session = new Intent(AppUtils.getAppContext(),
					EyeExcercise.class);
			Bundle params = new Bundle();
			params.putSerializable("type", testType);
			session.putExtras(params);
			session.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppUtils.getAppContext().startActivity(session);
		}
	}
	
	public static void showPreviewFragment(Activity activity,Bundle bundle){
		// A visible "postview" left from the previous step is removed first. The new
		// InstructionFragment is tagged "preview", the tag showExerciseFragment looks up in order
		// to remove it.
		FragmentManager fragmentManager = activity.getFragmentManager();
		PostFragment postview = (PostFragment) fragmentManager
				.findFragmentByTag("postview");
		if (postview != null && postview.isVisible()) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.remove(postview).commit();
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		InstructionFragment instruction = new InstructionFragment();
		instruction.setArguments(bundle);
		transaction.add(R.id.excerciseFL, instruction, "preview");
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	public static void showPostviewFragment(Activity activity,Bundle bundle){
		// A null activity makes the call do nothing, so no PostFragment is shown.
		if(activity!=null){
		FragmentManager fragmentManager = activity.getFragmentManager();
		ExerciseFragment exercise = (ExerciseFragment) fragmentManager
				.findFragmentByTag("exFrag");
		if (exercise != null && exercise.isVisible()) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.remove(exercise).commit();
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		PostFragment postview = new PostFragment();
		postview.setArguments(bundle);
		transaction.add(R.id.excerciseFL, postview, "postview");
		transaction.addToBackStack(null);
		transaction.commit();
		}
	}
	
	/**
	 * The informational screens below each add a new fragment on top of excerciseFL with its own
	 * tag and a back-stack entry, so Back returns to what was showing. None of them looks up its
	 * tag first, so repeated calls stack duplicate instances.
	 */
	public static void showMedicineFragment(Activity activity,Bundle bundle){
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment = new MedicineRemedyFragment();
		transaction.add(R.id.excerciseFL, fragment, "medicine");
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	public static void showSunFragment(Activity activity,Bundle bundle){
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment = new SunningFragment();
		transaction.add(R.id.excerciseFL, fragment, "sun");
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	public static void showVitaminFragment(Activity activity,Bundle bundle){
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment = new VitaminFragment();
		transaction.add(R.id.excerciseFL, fragment, "vitamin");
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	public static void showFoodFragment(Activity activity,Bundle bundle){
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment = new FoodRemedyFragment();
		transaction.add(R.id.excerciseFL, fragment, "food");
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	public static void showLoveFragment(Activity activity,Bundle bundle){
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment = new LoveTrustFragment();
		transaction.add(R.id.excerciseFL, fragment, "love");
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	public static void showDisclaimFragment(Activity activity,Bundle bundle){
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment = new DisclaimerFragment();
		transaction.add(R.id.excerciseFL, fragment, "disclaim");
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	/**
	 * Launches EyeExcercise like the default branch of openGameOrStore, but passes a String under
	 * the "key" extra instead of a TestType under "type".
	 */
	public static void startExercise(String key){
		Intent exercise = new Intent(AppUtils.getAppContext(),
				EyeExcercise.class);
		Bundle params = new Bundle();
		params.putSerializable("key", key);
		exercise.putExtras(params);
		exercise.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppUtils.getAppContext().startActivity(exercise);
	}
}
