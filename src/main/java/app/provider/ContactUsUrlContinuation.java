/*
 * Keeps the state of one suspended provideContactUsUrl call on ContactUsUrlProvider. L$0 and L$1
 * hold the ContactInfo and the String that survive the suspension.
 */
package app.provider;

import app.contact.ContactInfo;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.app.providers.AppUrlsProvider", f = "AppUrlsProvider.kt", l = 19, m = "provideContactUsUrl")
public final class ContactUsUrlContinuation extends Qc.c_2 {
    public ContactInfo L$0;
    public String L$1;
    public Object label;
    public int outerProvider;
    public final ContactUsUrlProvider this$0;

    public ContactUsUrlContinuation(ContactUsUrlProvider contactUsUrlProvider, Qc.c_2 continuationContext) {
        super(continuationContext);
        this.this$0 = contactUsUrlProvider;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Stores the value the call resumed with, then calls provideContactUsUrl again with this
        // same object, so it can read label and the saved fields.
        this.label = obj;
        // Sign bit marks the continuation as resumed.
        this.outerProvider |= Integer.MIN_VALUE;
        return this.this$0.provideContactUsUrl(this);
    }
}
