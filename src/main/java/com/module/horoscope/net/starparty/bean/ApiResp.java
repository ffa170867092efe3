/*
 * Wraps a response keyed by ret: ret and msg are fixed, while data, subCode and subMsg can be set
 * after construction.
 */
package com.module.horoscope.net.starparty.bean;

public final class ApiResp<T> {
  private T data;
  
  private final String msg;
  
  /**
   * Only this field decides isOk; subCode and subMsg are carried along but never checked in this
   * class.
   */
  private final int ret;
  
  private String subCode;
  
  private String subMsg;
  
  public ApiResp(int ret, String msg, String subCode, String subMsg, T data) {
    this.ret = ret;
    this.msg = msg;
    this.subCode = subCode;
    this.subMsg = subMsg;
    this.data = data;
  }
  
  public final T getData() {
    return (T)this.data;
  }
  
  public final String getMsg() {
    return this.msg;
  }
  
  public final int getRet() {
    return this.ret;
  }
  
  public final String getSubCode() {
    return this.subCode;
  }
  
  public final String getSubMsg() {
    return this.subMsg;
  }
  
  public final void setData(T data) {
    this.data = (T)data;
  }
  
  public final void setSubCode(String subCode) {
    this.subCode = subCode;
  }
  
  public final void setSubMsg(String subMsg) {
    this.subMsg = subMsg;
  }
  
  public final boolean isOk() {
    // Success is ret 0; any other value, positive or negative, counts as failure.
    return (this.ret == 0);
  }
}
