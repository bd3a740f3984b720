/*
 * Holds one result, either three counts with the response text or only an error message, chosen by
 * which constructor is used.
 */
package com.drarador.app.objects;

public class PixabayResponse
{
	private int remaining;
	private int limit;
	private int reset;
	private String response;
	private String error;
	
	/**
	 * The success form leaves error null.
	 */
	public PixabayResponse(int remaining, int limit, int reset, String response)
	{
		super();
		this.remaining = remaining;
		this.limit = limit;
		this.reset = reset;
		this.response = response;
	}
	
	/**
	 * The error form leaves the counts at 0 and response null, so check getError before reading
	 * them.
	 */
	public PixabayResponse( String error )
	{
		super();
		this.error = error;
	}
	
	public String getError()
	{
		return error;
	}
	
	public int getLimit()
	{
		return limit;
	}
	
	public int getRemaining()
	{
		return remaining;
	}
	
	public int getReset()
	{
		return reset;
	}
	
	public String getResponse()
	{
		return response;
	}
	
	public void setError( String error )
	{
		this.error = error;
	}
	
	public void setLimit( int limit )
	{
		this.limit = limit;
	}
	
	public void setRemaining( int remaining )
	{
		this.remaining = remaining;
	}
	
	public void setReset( int reset )
	{
		this.reset = reset;
	}
	
	public void setResponse( String response )
	{
		this.response = response;
	}
}
