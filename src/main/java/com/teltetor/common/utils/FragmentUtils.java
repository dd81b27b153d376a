package com.teltetor.common.utils;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtils {
  /**
   * REPLACE the old fragment in the container, fading the new one in -- no back-stack of
   * fragments to go thru.
   *
   * @param fragmentManager arg
   * @param fragment arg
   * @param fragmentContainerResourceId
   */
  public static void addFragmentAndReplaceExisting(@NonNull FragmentManager fragmentManager,
    @NonNull Fragment fragment,
    int fragmentContainerResourceId) {

    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // Fades the new fragment in. The 0 exit animation removes the old one immediately.
    transaction.setCustomAnimations(android.R.anim.fade_in, 0);
    // Removes whatever fragments are in the container. Without a back stack entry, Back cannot
    // restore them.
    transaction.replace(fragmentContainerResourceId, fragment);

    // Does not throw after onSaveInstanceState, but then the change can be lost when state is
    // restored. The commit runs asynchronously.
    transaction.commitAllowingStateLoss();
  }

  /**
   * Put the fragment into the container and add the transaction to the back stack.
   *
   * @param fragmentManager
   * @param fragment
   * @param fragmentContainerResourceId
   */
  public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int fragmentContainerResourceId) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // No enter or exit animation.
    transaction.setCustomAnimations(0, 0);
    transaction.replace(fragmentContainerResourceId, fragment);
    // An unnamed entry, so a Back press reverses this replace and shows the previous fragment.
    transaction.addToBackStack(null);
    transaction.commitAllowingStateLoss();
  }

}
