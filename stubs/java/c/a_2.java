// Stand-in for Retrofit 2's BuiltInConverters (retrofit2.BuiltInConverters); every body here goes through Gson.
package c;

public final class a_2 {
}
