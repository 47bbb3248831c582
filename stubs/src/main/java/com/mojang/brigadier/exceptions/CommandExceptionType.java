// Stand-in for Mojang Brigadier com.mojang.brigadier.exceptions.CommandExceptionType: marker for exception kinds.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
