// Stand-in for Play In-App Review (com.google.android.play:review), which is not served. Like the
// library's own FakeReviewManager: the request gives a ReviewInfo and the launch completes at once
// without showing anything; each launched flow is recorded in launchedFlows, where Play would have
// shown its review dialog.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReviewManagerFactory {
    /** The review flows launched in this process. */
    public static final List<ReviewInfo> launchedFlows = new CopyOnWriteArrayList<>();

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forResult(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                launchedFlows.add(reviewInfo);
                return Tasks.forResult(null);
            }
        };
    }
}
