/*
 * Gson wrapper for a response that carries a single upload ticket.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketResponse {
    @Expose
    @SerializedName("ticket")
    public UploadTicket ticket;
}
