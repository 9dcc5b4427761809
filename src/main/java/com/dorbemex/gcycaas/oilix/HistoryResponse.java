/*
 * Holds a history reply: a status, records keyed by integer, and paging metadata.
 */
package com.dorbemex.gcycaas.oilix;

import java.util.Map;

public class HistoryResponse{
    static class MetaRS {
        String attempted_username;
        int current_page;
        int total_page;
    }
    int status;
    public  Map<Integer,HistoryRecord> msg;
    MetaRS meta;
}
