/*
 * Lifecycle states a raw download moves through, all set by GetRawData.
 */
package ir.zalrora.freelancer.project1.manage_data;

enum DownloadStatus {
    IDLE, PROCESSING, NOT_INITIALISED, FAILED_OR_EMPTY, OK

}
