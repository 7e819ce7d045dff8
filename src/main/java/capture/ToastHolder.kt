package capture

/** Built by FeatureDefinitions kind 3 from nothing; nothing asks for it. */
class ToastHolder
