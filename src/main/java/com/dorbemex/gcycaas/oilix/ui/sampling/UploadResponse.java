package com.dorbemex.gcycaas.oilix.ui.sampling;

/**
 * Shape of the upload reply. meta carries the server's result for the uploaded photo.
 */
class UploadResponse {
    static class MetaRS {
        String result;
    }
    int status;
    String msg;
    MetaRS meta;
}
