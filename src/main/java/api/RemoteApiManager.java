/*
 * Declares the account and content operations of the remote API: login, registration, logout,
 * account deletion, profile, password and settings changes, paged feedback and list fetches,
 * subscription, sync, sample and batch uploads, user lookup and authorization-token refresh. Every
 * method returns a plain Object; several end in a continuation type of their own, and login and
 * logout share the i_2 parameter type.
 */
package api;

import java.util.ArrayList;

import Qc.ContinuationImpl;
import Qc.i_2;

import collection.BatchContinuation;
import collection.SubscriptionRequest;
import collection.UserContinuation;
import app.explore.datasource.RalvaRixContentContinuation;
import app.explore.datasource.ExploreContentContinuation;
import account.PasswordChangeRequest;
import account.ProfileUpdateRequest;
import account.RegisterRequest;
import account.ResetPasswordRequest;
import api.request.WikiRefRequest;
import paging.FeedbackPageContinuation;
import paging.ListContinuation;
import recognition.RecognitionHistoryContinuation;
import insight.InsightRequest;
import insects.InsectPopularGroup;

import org.jetbrains.annotations.NotNull;

public interface RemoteApiManager {
    Object login(@NotNull String value, @NotNull i_2 continuation);
    Object register(String firstValue, String secondValue, String thirdValue, @NotNull RegisterRequest registerRequest);
    /**
     * fetchFeedback and fetchList follow the same shape, with two int arguments placed just before
     * their paging continuation types.
     */
    Object fetchFeedback(@NotNull InsectPopularGroup insectMelroNor, int firstNumber, int secondNumber, @NotNull FeedbackPageContinuation feedbackPageContinuation);
    Object fetchList(@NotNull String value, int firstNumber, int secondNumber, @NotNull ListContinuation continuation);
    Object logout(@NotNull i_2 continuation);
    Object deleteAccount(Long value, @NotNull RecognitionHistoryContinuation continuation);
    Object saveSettings(@NotNull InsightRequest insightRequest, @NotNull RalvaRixContentContinuation continuation);
    Object getSubscription(@NotNull SubscriptionRequest subscriptionRequest);
    Object updateProfile(@NotNull ProfileUpdateRequest profileUpdateRequest);
    Object syncData(@NotNull ExploreContentContinuation continuation);
    Object changePassword(@NotNull PasswordChangeRequest passwordChangeRequest);
    Object submitSample(@NotNull WikiRefRequest faqSubmission, @NotNull ContinuationImpl continuation);
    /**
     * The boolean is the only data argument; UpdateAuthorizationTokenContinuation re-enters the
     * implementation's method with false.
     */
    Object updateAuthorizationToken(boolean isRemote, @NotNull ContinuationImpl continuation);
    Object uploadBatch(@NotNull ArrayList batchId, @NotNull BatchContinuation continuation);
    Object getUser(@NotNull String value, @NotNull UserContinuation continuation);
    /**
     * The email and the token arrive as separate strings, alongside the ResetPasswordRequest
     * payload.
     */
    Object resetPassword(@NotNull String email, @NotNull String token, @NotNull ResetPasswordRequest securePayload);
}
