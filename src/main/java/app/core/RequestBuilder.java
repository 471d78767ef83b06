/*
 * Binds BaseRequestConfig's self type to this class and adds no members.
 */
package app.core;

public final class RequestBuilder<TranscodeType>
        extends BaseRequestConfig<RequestBuilder<TranscodeType>, TranscodeType> {

}
