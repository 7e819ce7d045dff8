package app.data

/**
 * Debug settings for the consent form (test device id, EEA region), kept on the device.
 */
interface InsectRepository
