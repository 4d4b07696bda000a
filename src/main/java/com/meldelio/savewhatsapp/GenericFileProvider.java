/*
 * Subclasses FileProvider with no changes, inheriting all of its behavior.
 */
package com.meldelio.savewhatsapp;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
