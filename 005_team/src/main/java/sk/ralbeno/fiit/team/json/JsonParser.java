package sk.ralbeno.fiit.team.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import sk.ralbeno.fiit.team.json.commands.Command;
import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.utils.ResponseDeserializer;

public abstract class JsonParser {
    private static Gson gson;

    /**
     * Pri inicializacii triedy je zaregistrovany vlastny deserializer {@link ResponseDeserializer}
     */
    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Command.arguments is declared as CommandArgument, so reading a Command routes that field
        // through this deserializer.
        gsonBuilder.registerTypeAdapter(CommandArgument.class, new ResponseDeserializer());
        gson = gsonBuilder.create();
    }

    /**
     * Transforms any object to JSON-String, which does not contain any line-breaks and new-lines
     *
     * @param o object to serialize
     * @return JSON-String
     */
    public static String toJsonString(Object o) {
        // Gson escapes line breaks inside string values, so this only touches line breaks in the
        // layout and keeps each message on one line.
        return gson.toJson(o).replaceAll("\n", " ");
    }

    public static Command stringToObject(String json) {
        return gson.fromJson(json, Command.class);
    }
}
