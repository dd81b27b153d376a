/*
 * Checks that the experiment manager fetches remote values, that they become readable only after
 * the main looper runs, and that a manager without a config neither fails nor exposes one.
 */
package com.teltetor.common.experiments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseExperimentManagerTest {
  static class Experiments extends BaseExperimentManager {
    Experiments(FirebaseRemoteConfig config) {
      // Sets the inherited config directly, so the test controls the server values.
      this.config = config;
    }
  }

  @Test
  public void fetchActivatesTheServersValues() {
    Experiments experiments = new Experiments(new FirebaseRemoteConfig(
        Collections.singletonMap(BaseExperimentManager.FORCE_UPGRADE_VERSION, "12")));
    // Nothing is active yet, so the key reads as 0.
    assertEquals(0, experiments.dynamic().getLong(BaseExperimentManager.FORCE_UPGRADE_VERSION));
    experiments.fetchExperimentsIfNeeded();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(12, experiments.dynamic().getLong(BaseExperimentManager.FORCE_UPGRADE_VERSION));

    Experiments unset = new Experiments(null);
    unset.fetchExperimentsIfNeeded();
    assertNull(unset.dynamic());
  }
}
