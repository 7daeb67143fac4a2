package com.evlavik.lifebutler365.model.request;

/**
 * Base of every request envelope; a bare instance asks for a command without parameters.
 * The member's token is not a field here: HttpTool sends it with every request.
 */
public class BaseRequestObject {

}
