// Declares the framework's Bitmap as a parcelable so that the printer interfaces can take it.
// aidl generates no code for this file.
package android.graphics;

parcelable Bitmap;
