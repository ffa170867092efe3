/*
 * Wraps a response whose success is given by a status string instead of a numeric code.
 */
package com.module.horoscope.net.starparty.bean;

public final class SApiResp<T> {
  private T response_data;
  
  private final String status;
  
  public SApiResp(String status, T responseData) {
    this.status = status;
    this.response_data = (T)responseData;
  }
  
  public final T getResponse_data() {
    return (T)this.response_data;
  }
  
  public final String getStatus() {
    return this.status;
  }
  
  public final void setResponse_data(T responseData) {
    this.response_data = (T)responseData;
  }
  
  public final boolean isOk() {
    // This is an exact, case-sensitive match, so "Success" fails, and a null status throws
    // NullPointerException.
    return this.status.equals("success");
  }
}
