"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): what several
areas share, written once: employees, products and units, distributors and super stockists, outlets.
"""
from core import SCHEMA, db, route, ok, fail


# --- employees -------------------------------------------------------------------------------


# --- products and units ----------------------------------------------------------------------


# --- distributors and super stockists --------------------------------------------------------


# --- outlets ---------------------------------------------------------------------------------
