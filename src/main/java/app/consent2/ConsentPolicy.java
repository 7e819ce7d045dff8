/*
 * Groups consent types. STORAGE lists ad and analytics storage, the types that ConsentSettings
 * loops over when parsing, merging, formatting and comparing. DMA lists ad user data.
 */
package app.consent2;

import app.consent2.ConsentSettings.ConsentType;

public enum ConsentPolicy{
    STORAGE(ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE),
    DMA(ConsentType.AD_USER_DATA);

    public final ConsentType[] types;

    ConsentPolicy(ConsentType... types) {
        this.types = types;
    }
}
