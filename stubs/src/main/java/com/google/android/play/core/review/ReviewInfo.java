// Stand-in for Play In-App Review (com.google.android.play:review), which is not served: a token for one review flow.
package com.google.android.play.core.review;

public class ReviewInfo {
}
