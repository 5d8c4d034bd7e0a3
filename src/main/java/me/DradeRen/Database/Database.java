/*
 * Declares an empty class that has no fields or methods.
 */
package me.DradeRen.Database;

public class Database {
}
