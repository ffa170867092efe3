/*
 * Wraps a response with an integer code, a message and a mutable data payload, plus checks that
 * classify the code.
 */
package com.module.horoscope.net.starparty.bean;

public final class AiResp<T> {
  private final int code;
  
  private T data;
  
  private final String msg;
  
  public AiResp(int code, String msg, T data) {
    this.code = code;
    this.msg = msg;
    this.data = data;
  }
  
  public final int getCode() {
    return this.code;
  }
  
  public final T getData() {
    return (T)this.data;
  }
  
  public final String getMsg() {
    return this.msg;
  }
  
  public final void setData(T data) {
    this.data = (T)data;
  }
  
  public final boolean isOk() {
    // Only code 0 counts as success.
    return (this.code == 0);
  }
  
  public final boolean isDetectFailed() {
    boolean failed;
    // Both conditions are needed: code 10001 with non-null data returns false.
    if (this.code == 10001 && this.data == null) {
      failed = true;
    } else {
      failed = false;
    } 
    return failed;
  }
  
  public final boolean isProcessOver() {
    // Code 1 is reported as process over, which is separate from success.
    return (this.code == 1);
  }
}
