/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.drarador.app.objects;

public class Image
{
}
