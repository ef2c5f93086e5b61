/*
 * A Gson deserializer that builds a CommandArgument from a JSON object. It reads the integer
 * "command" field, finds the request type with that code, and passes the whole object to that
 * type's deserializeCommand.
 */
package sk.ralbeno.fiit.team.json.commands.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandRequestTypeEnum;

public class ResponseDeserializer implements JsonDeserializer<CommandArgument> {

    @Override
    public CommandArgument deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
	// The cast throws ClassCastException when the element is not a JSON object.
	JsonObject jsonObject = (JsonObject) json;
        // Gson returns null for a missing "command" field, so the next line then throws
        // NullPointerException.
        JsonElement element = jsonObject.get("command");
	int command = element.getAsInt();
	final CommandRequestTypeEnum commandType = CommandRequestTypeEnum.findCommandType(command);
	return commandType.deserializeCommand(jsonObject);
    }

}
