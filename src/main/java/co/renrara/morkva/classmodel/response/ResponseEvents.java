/*
 * Declares an empty response type with no fields or behavior.
 */
package co.renrara.morkva.classmodel.response;

public class ResponseEvents {

}
