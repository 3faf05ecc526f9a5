/** 
 * Validation exception to send custom messages
 */
class ValidationException extends Exception { 
  private String code;
  private String message;

  /** 
   * Set the custom message
   */
  public ValidationException(String detailCode, String detailMessage) { 
    code = detailCode;
    message = detailMessage;
  }

  /** 
   * Retrieve the detailed message
   */
  public final String getDetail() { 
    return message;
  }

  /** 
   * Retrieve the detailed message
   */
  public final String getMessage() {
    return message;
  }
}
